package oracle.upgrade;

import java.util.HashSet;
import java.util.StringTokenizer;

public class DbmsRegistryExtended
{
   public static final String C_ORACLE_HIGH_VERSION_4_DOTS = "##BANNERVERSION##";
   public static final String C_ORACLE_HIGH_VERSION_3_DOTS = "##BANNERVERSION3##";
   public static final String C_ORACLE_HIGH_VERSION_2_DOTS = "##BANNERVERSION2##";
   public static final String C_ORACLE_HIGH_VERSION_1_DOT = "##BANNERVERSION1##";
   public static final String C_ORACLE_HIGH_VERSION_0_DOTS = "##BANNERVERSION0##";
   public static final String C_ORACLE_HIGH_STATUS = "##BANNER_STATUS##";
   public static final String C_LTZ_CONTENT_VER = "##LTZ_CONTENT_VER##";
   public static final int C_DEFAULT_PROCESSES = 300;
   public static final String C_MINIMUM_COMPATIBLE = "11.2.0";
   public static final int C_MIN_OPEN_CURSORS = 150;

   private static HashSet<String> upgradableVersions = new HashSet<String>();

   static
   {
     upgradableVersions.add(new String("11.2.0.4"));
     upgradableVersions.add(new String("12.1.0.2"));
     upgradableVersions.add(new String("12.2.0.1"));

     // matched against the version reduced to its first number
     upgradableVersions.add(new String("18"));
   }

   public static boolean isVersionSupported(String version)
   {
      if (version == null)
         return (false);

      return (upgradableVersions.contains(convertVersionToNdots(version,3)) || upgradableVersions.contains(convertVersionToNdots(version,0)));
   }


   /* Convert a version string ( Examples : 5.0.1.2, 5.0.1, 5.0.1.0 ) into a version with the  
      specified number of dots ( N ).

      The portion of the version from the (N+1)th dot on is dropped.
      If the version contains less than N dots, ".0" will be appended to ensure the returned
      version has the specified number of dots.
   */

   public static String convertVersionToNdots(String version,int n)
   {

      int counter=0;

      if (version == null) return null;

      //Remove whatever is after the Nth dot if its count is greater than N
      for(int i=0;i < version.length();i++)
      {
         if (version.charAt(i)=='.')
         {  
            counter++;
            if (counter - 1 == n)
               return version.substring(0,i);
         }
      }

      //Exactly N dots are present
      if (counter==n)
         return version; 

      StringBuffer sb = new StringBuffer(version);

      for(int i=counter;i<n;i++)
         sb.append(".0");

      return sb.toString();
   }

   public static int compareVersionToNdots(String version1,String version2,int n)
   {
      // Both versions are first brought to n dots so they yield the same number of parts. Parts
      // compare as numbers, so "12.10" is greater than "12.9".
      StringTokenizer st1 = new StringTokenizer(convertVersionToNdots(version1,n),".");
      StringTokenizer st2 = new StringTokenizer(convertVersionToNdots(version2,n),".");
      int i1, i2;
      while(st1.hasMoreTokens())
      {
         // A part that is not an integer throws NumberFormatException.
         i1=Integer.parseInt(st1.nextToken());
         i2=Integer.parseInt(st2.nextToken());

         if (i1<i2)
            return -1;
         else if (i1>i2)
            return 1;

      }
      return 0;
   }
}
