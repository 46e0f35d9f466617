/*
 * Supplies the Spanish text for the assistant dialogs and panes as key–value pairs that Java's
 * ResourceBundle machinery looks up by key. ListResourceBundle calls getContents, which hands back
 * the single static table; each lookup such as getString("dialog.btnOK.text") then returns the
 * matching Spanish string. Keys mostly follow a "Component.widget.kind" pattern, so one screen's
 * labels sit together. A few values hold "{0}" placeholders that callers fill in. Two entries hold
 * classpath image paths rather than display text.
 */
package oracle.assistants.common.resource;

import java.util.ListResourceBundle;

/**
 * Spanish labels for the assistant dialogs and panes.
 */
public class AssistantDialogLabelResID_es extends ListResourceBundle
{

    /**
     * Constructor for AssistantDialogLabelResID_es object.
     */
    public AssistantDialogLabelResID_es()
    {
        // ResourceBundle.getBundle finds locale variants by class name plus suffix, here "_es",
        // and creates them through this public no-argument constructor. Without it, Spanish
        // lookups could not load this class and would fall back to a parent bundle. The superclass
        // constructor needs no setup, so all content comes from getContents.
        super();
    }

    /**
     * Return Arrays of Key type Strings and Messages.
     *
     * @return Object[][] for key value pairs.
     */
    @Override
    protected Object[][] getContents()
    {
        // The same static array is returned on every call and is not copied. ListResourceBundle
        // reads it on the first key lookup and builds its own hash map from it. Each row must hold
        // a String key and a non-null value, or that first lookup throws. If a key appeared twice,
        // the later row would replace the earlier one in that map.
        return mesgKey;
    }

    /**
     * Containing the list of Keys and Messages.
     */
    private static final Object[][] mesgKey = {
            { "WALLET_PASSWORD", "Contraseña de Cartera" },
            { "WALLET", "Cartera"  },
            {"ManagementOptionsPane.lblDescription.text", "Especifique las opciones de gestión para la base de datos."},
            {"ManagementOptionsPane.cbxRunCVUChecksPeriodically.text", "Ejecutar Comprobaciones Periódicas de la Utilidad de &Verificación de Clusters (CVU)"},
            {"ManagementOptionsPane.cbxConfigureEMDBExpress.text", "&Configurar Enterprise Manager (EM) Database Express"},
            {"ManagementOptionsPane.cbxEMExpressPortAsGlobalPort.text", "Configurar puerto de EM Database Express como puerto &global"},
            {"ManagementOptionsPane.lblEMDBExcpresesPort.text", "Puerto de &EM Database Express:"},
            {"ManagementOptionsPane.cbxEMCloudControl.register.text", "&Registrar en Enterprise Manager (EM) Cloud Control"},
            {"ManagementOptionsPane.cbxEMCloudControl.deregister.text", "&Anular Registro en Enterprise Manager (EM) Cloud Control"},
            {"ManagementOptionsPane.lblOMSHost.text", "Host de &OMS:"},
            {"ManagementOptionsPane.lblOMSPort.text", "Puerto de O&MS:"},
            {"ManagementOptionsPane.lblEMAdminPassword.text", "Contraseña de &Administrador de EM:"},
            {"ManagementOptionsPane.lblEMAdminUserName.text", "Nombre de &Usuario Administrador de EM:"},
            {"ManagementOptionsPane.lblDBSNMPPassword.text", "Contraseña de Usuario DB&SNMP:"},
            {"ManagementOptionsPane.lblASMSNMPPassword.text", "Contraseña de usuario ASMSNM&P:"},
            {"FileChooserDialog.title.text", "Seleccionar Ruta de Acceso"},
            {"FileChooserDialog.approvebutton.text", "Seleccionar"},
            {"MultiplexRedoCtlFilesDialog.title.text", "Multiplexar Archivos Redo Log y Archivos de Control"},
            {"MultiplexRedoCtlFilesDialog.tblMultiplex.column.location", "Ubicación"},
            {"MultiplexRedoCtlFilesDialog.lblDescription.text", "Se recomienda que los archivos redo log en línea y los archivos de control se escriban en varias ubicaciones situadas en diferentes discos para proporcionar una mayor tolerancia ante fallos."},
            {"dialog.btnOK.text", "Ace&ptar"},
            {"dialog.btnClose.text", "Cancelar"},
            {"dialog.btnHelp.text", "A&yuda"},
            {"VariablesDialog.title.name", "Variables de Ubicación de Archivos"},
            {"VariablesDialog.lblDescription.text", "Las variables se utilizan para especificar las ubicaciones de archivos con parámetros para los archivos de datos, archivos de control, redo logs y cualquier otro tipo de archivo que utilice la base de datos. \n\nPor ejemplo, un archivo de control se puede especificar como {ORACLE_BASE}/oradata/{DB_NAME}/control01.ctl"},
            {"VariablesDialog.tblVariables.column.variableName", "Nombre"},
            {"VariablesDialog.tblVariables.column.variableValue", "Valor"},
            {"ArchiveModeParamsDialog.tblArchiveLogs.column.location", "Destinos de Archive Log"},
            {"ArchiveModeParamsDialog.title.text", "Parámetros de Modo de Archivado"},
            {"ArchiveModeParamsDialog.cbxAutomaticArchive.text", "Archivado &Automático"},
            {"ArchiveModeParamsDialog.lblArchiveLogFormat.text", "&Formato de Archivo Archive Log:"},
            {"ArchiveModeParamsDialog.lblArchiveLogsDesc.text", "Se puede especificar el destino de archive log a continuación. Se recomienda escribir los archivos archive log en varias ubicaciones repartidas en distintos discos. Si no se especifica el destino de archive log, se utilizará la ubicación del área de recuperación rápida para los archivos archive log."},
            {"ListenerSelectionPane.lblLsnrSelectionDesc.desc", "A continuación, se indican los listeners del directorio raíz de la infraestructura de grid y el directorio raíz de la base de datos Oracle. Para crear un nuevo listener en el directorio raíz de Oracle de la base de datos, especifique el nombre y el puerto del listener."},
            {"ListenerSelectionPane.lblLsnrSelectionDesc.desc.nogrid", "A continuación, se indican los listeners del directorio raíz de Oracle actual. Para crear un nuevo listener en el directorio raíz de Oracle actual, especifique el nombre y el puerto del listener."},
            {"ListenerSelectionPane.lblTnsPathInfo.path", "Los datos de los listeners se han cargado desde el entorno TNS_ADMIN: {0}"},
            {"ListenerSelectionPane.cbxNewLsnr.txt", "&Crear Nuevo Listener"},
            {"ListenerSelectionPane.txtLsnrName.txt", "&Nombre de Listener:"},
            {"ListenerSelectionPane.txtLsnrPort.txt", "&Puerto de Listener:"},
            {"ListenerSelectionPane.lblLsnrHome.txt", "Directorio Raíz de Oracle:"},
            {"ListenerSelectionPane.tblLsnr.column.select", " "},
            {"ListenerSelectionPane.tblLsnr.column.name", "Nombre"},
            {"ListenerSelectionPane.tblLsnr.column.port", "Puerto"},
            {"ListenerSelectionPane.tblLsnr.column.home", "Directorio Raíz de Oracle"},
            {"ListenerSelectionPane.tblLsnr.column.migrate", "Migrar"},
            {"ListenerSelectionPane.tblLsnr.column.status", "Estado"},
            {"ListenerSelectionPane.tblLsnr.column.existing", "Existente"},
            {"ListenerSelectionPane.tblLsnr.column.registered", "Registrado"},
            {"ListenerSelectionPane.tblLsnr.column.protocol", "Protocolo"},
            {"ListenerTableModel.status.up.txt", "Activo"},
            {"ListenerTableModel.status.down.txt", "Inactivo"},
            {"ListenerTableModel.yes.txt", "Sí"},
            {"ListenerTableModel.no.txt", "No"},
            {"DirectoryServiceConfigPane.lblDsRegQns.desc", "¿Desea registrar esta base de datos con el servicio de directorios?"},
            {"DirectoryServiceConfigPane.lblDsRegQns.desc.unreg", "¿Desea anular el registro de la base de datos?"},
            {"DirectoryServiceConfigPane.lblDnDetailsDesc.desc", "Proporcione un DN (nombre distintivo) de usuario y una contraseña para registrar la base de datos con el servicio de directorios."},
            {"DirectoryServiceConfigPane.lblDnDetailsDesc.desc.unreg", "Proporcione un DN (nombre distintivo) de usuario y una contraseña para anular el registro de la base de datos con el servicio de directorios."},
            {"DirectoryServiceConfigPane.cbxRegisterDB.txt", "&Registrar Base de Datos"},
            {"DirectoryServiceConfigPane.cbxRegisterDB.txt.unreg", "An&ular Registro de Base de Datos"},
            {"DirectoryServiceConfigPane.txtCustomDB.txt", "CN de Base de &Datos:"},
            {"DirectoryServiceConfigPane.txtUserDN.txt", "DN de &Usuario:"},
            {"DirectoryServiceConfigPane.pwdUserDN.txt", "&Contraseña:"},
            {"DirectoryServiceConfigPane.lblDsRegDesc.desc", "Esto permitirá a las máquinas cliente conectarse a esta base de datos sin necesidad de ningún archivo tnsnames.ora local y también podrán utilizar la función Seguridad de usuario de empresa."},
            {"DirectoryServiceConfigPane.lblDsRegDesc.desc.unreg", "En este caso, los clientes deberán disponer de un archivo tnsnames.ora local para conectarse a esta base de datos."},
            {"DirectoryServiceConfigPane.pwdWallet.txt", "Contraseña de Car&tera:"},
            {"DirectoryServiceConfigPane.lblWalletDesc.desc", "Como parte del registro de la base de datos, se creará una cartera de Oracle con credenciales adecuadas para la autenticación de contraseña entre esta base de datos y el servicio de directorios. Proporcione una contraseña para la nueva cartera de base de datos."},
            {"DirectoryServiceConfigPane.lblWalletDesc.desc.unreg", "Proporcione la contraseña de cartera de base de datos para anular el registro de la base de datos."},
            {"DirectoryServiceConfigPane.lblDSNotAvailable.txt", "No hay ningún servicio de directorio disponible en el directorio raíz de Oracle actual."},
            {"DirectoryServiceConfigPane.pwdWalletConfirm.txt", "Con&firmar Contraseña:"},
            {"DirectoryServiceIntegrationConfigPane.cbxConfigureDS.txt", "C&onfigurar servicio de directorios"},
            {"DirectoryServiceIntegrationConfigPane.lblServiceUsername.txt", "Nombre de usuario del &servicio:"},
            {"DirectoryServiceIntegrationConfigPane.lblServiceUserDN.txt", "DN de usuario del s&ervicio:"},
            {"DirectoryServiceIntegrationConfigPane.lblDsConfDesc.desc", "Esto permitirá la autenticación y autorización para que los usuarios de AD puedan acceder a la base de datos directamente."},
            {"DirectoryServiceIntegrationConfigPane.lblWalletDesc.desc", "Se creará una cartera de Oracle para almacenar las credenciales de usuario de servicio y los certificados necesarios para la autenticación entre esta base de datos y el servicio de directorios."},
            {"DirectoryServiceIntegrationConfigPane.lblLDAPAccessType.txt", "Tipo de &acceso:"},
            {"DirectoryServiceIntegrationConfigPane.lblCertificateFileDescription.txt", "Se necesitará un certificado si se debe configurar SSL entre la base de datos y el directorio."},
            {"DirectoryServiceIntegrationConfigPane.lblCertificateFileLocation.txt", "Ubicación de archivo de cer&tificado:"},
            {"DirectoryServiceIntegrationConfigPane.cbxAllowAuthAdminPrivileges.txt", "Permitir a&utenticación de privilegios de administración"},
            {"DirectoryServiceIntegrationConfigPane.btnBrowseCertificateFile.txt", "E&xaminar..."},
            {"DirSrvcOptionSelectionPane.cbxConfigDirOptions.text", "Configurar base de datos con el servicio de directorios"},
            {"BooleanCellRenderer.selected.icon", "/oracle/install/commons/util/progress/resource/image/tick.png"},
            {"InitParamsDialog.initparam.update.warning", "/oracle/install/commons/swing/resource/warning.png"},
            {"InitParamsDialog.title.text", "Todos los Parámetros de Inicialización"},
            {"InitParamsDialog.lblDescription.text", "Actualice los parámetros de inicialización solo cuando sea necesario. Consulte la documentación de Oracle para obtener más información acerca de los parámetros de cada inicialización y su juego de valores válido."},
            {"InitParamsDialog.cbxShowAdvancedParams.text", "Mo&strar Parámetros Avanzados"},
            {"InitParamsDialog.lblDetails.text", "&Descripción:"},
            {"InitParamsDialog.btnHelp.text", "A&yuda"},
            {"InitParamsDialog.btnClose.text", "&Cerrar"},
            {"InitParamsDialog.tblInitParams.column.instance", "Instancia"},
            {"InitParamsDialog.tblInitParams.column.name", "Nombre"},
            {"InitParamsDialog.tblInitParams.column.Value", "Valor"},
            {"InitParamsDialog.tblInitParams.column.include", "Incluir en spfile"},
            {"InitParamsDialog.tblInitParams.column.basic", "Básica"},
            {"InitParamsDialog.tblInitParams.column.category", "Categoría"},
            {"InitParamsDialog.lblSizeUnitInfo.text", "(El valor de los parámetros relacionados con el almacenamiento aparece en MB)"},
            {"PDBSelectionPane.lblPDBListUIDesc.description", "Seleccione una base de datos de conexión."},
            {"PDBSelectionPane.tblPDBList.column.select", " "},
            {"PDBSelectionPane.tblPDBList.column.pdb", "PDB"},
            {"PDBSelectionPane.tblPDBList.column.status", "Estado"},
            {"PDBSelectionPane.tblPDBList.column.openMode", "Modo Abierto"},
            {"PDBSelectionPane.tblPDBList.column.version", "Versión"},
            {"PDBSelectionPane.tblPDBList.column.restricted", "Restringido"},
            {"PDBSelectionPane.tblPDBList.column.priority", "Prioridad"},
            {"DiskGroupSelectionDialog.title.text", "Seleccionar grupo de discos"},
            {"DiskGroupSelectionDialog.tblDiskgroup.column.diskgroupName", "Nombre del grupo de discos"},
            {"DiskGroupSelectionDialog.tblDiskgroup.column.size", "Tamaño (MB)"},
            {"DiskGroupSelectionDialog.tblDiskgroup.column.free", "Libre (MB)"},
            {"DiskGroupSelectionDialog.tblDiskgroup.column.redundancy", "Redundancia"},
            {"DiskGroupSelectionDialog.tblDiskgroup.column.compatibility", "Versión de Compatibilidad"},
            {"DiskGroupSelectionDialog.btnRefresh.text", "&Refrescar"},
            {"ProgressPane.btnStop", "Pausa"},
            {"ProgressPane.btnStopPending", "Parando"},
            {"ProgressPane.btnContinue", "Continuar"},
            {"ProgressPane.stopInfoMsg", "La ejecución se pondrá en pausa después de que finalice \"{0}\". Utilice el botón \"Continuar\" para reanudar la ejecución."},
            {"ProgressPane.abortMsg", "¿Seguro que desea abortar la ejecución?"},
            {"ProgressPane.btnIgnore", "Ignorar"},
            {"ProgressPane.btnRetry", "Reintentar"},
            {"ProgressPane.btnAbort", "Abortar"},
            {"ProgressPane.btnAborting", "Abortando"},
            {"ProgressPane.statusIgnored", "Saltado"},
            {"ProgressPane.statusFailed", "Fallo"},
            {"ProgressPane.btnAlertLog", "Log de Alertas"},
            {"ProgressPane.btnProgressLog", "Log de Progreso"},
            {"ProgressPane.ProgressDetails.AlertLogTitle", "Contenido del Log de Alertas"},
            {"ProgressPane.ProgressDetails.ProgressLogTitle", "Contenido del log de progreso"},
            {"ProgressPane.revertMsg", "¿Desea revertir la operación?" },
            {"OracleRConfigUI.OracleR", "Oracle R"},
            {"ORACLE_R_USER_NAME", "Nombre de usuario de Oracle R"},
            {"ORACLE_R_HOME", "Directorio raíz de Oracle R"},
            {"ORACLE_R_USER_TABLESPACE", "Tablespace de usuario de Oracle R"},
            {"ORACLE_R_TEMP_TABLESPACE", "Tablespace temporal de Oracle R"},
            {"OracleRConfigPane.lblDescription.text", "Especifique los valores necesarios para la configuración de la base de datos de Oracle R."},
            {"OracleRConfigPane.cbxGrantAdminPriv.text", "Otor&gar privilegios de administración a usuario de Oracle R."},
            {"OracleRConfigPane.lblOracleRHome.text", "Directorio &raíz de Oracle R:"},
            {"OracleRConfigPane.lblOracleRTableSpace.text", "&Tablespace para la configuración de Oracle R:"},
            {"OracleRConfigPane.lblOracleRPassword.text", "Contraseña de usuari&o de Oracle R:"},
            {"OracleRConfigPane.lblOracleRUser.text", "&Usuario de Oracle R:"},
            {"OracleRConfigPane.cbxConfigureOracleR.text", "&Configurar Oracle R"},
            {"OracleRConfigPane.lblConfirmOracleRPassword.text", "Confirmación de contra&seña de usuario de Oracle R:" },

    };
}
