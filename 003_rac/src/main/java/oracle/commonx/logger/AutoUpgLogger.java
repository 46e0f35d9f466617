/*
 * Every public method goes through the synchronized write. That method prints console-flagged
 * messages to standard out, then appends one timestamped line, plus any stack trace, to the job's
 * log file.
 */
package oracle.commonx.logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;

import oracle.commonx.lang.Language;

/**
 * Writes a job's log file, job_<id>.log in the job's log directory. infoBoth and error lines are
 * shown on the console too.
 */
public class AutoUpgLogger {
    private final Path logFile;
    /**
     * The infoBoth methods take a message key, which Language.txt formats in the default locale.
     */
    private final Language lang = Language.getInstance();

    public AutoUpgLogger(String logDir, int jobId) {
        // For example, log directory /tmp/logs and job 100 give /tmp/logs/job_100.log.
        this.logFile = Paths.get(logDir, "job_" + jobId + ".log");
    }

    public void info(String message) {
        write("INFO", message, null, false);
    }

    public void error(String message) {
        write("ERROR", message, null, true);
    }

    public void error(String message, Throwable t) {
        write("ERROR", message, t, true);
    }

    public void infoBoth(String key, Object... args) {
        write("INFO", lang.txt(key, args), null, true);
    }

    public void infoBoth(Throwable t, String key, Object... args) {
        write("INFO", lang.txt(key, args), t, true);
    }

    /**
     * The lock is per logger instance, so lines written from threads that share this logger do not
     * interleave.
     */
    private synchronized void write(String level, String message, Throwable t, boolean console) {
        if (console) {
            System.out.println(message);
        }
        StringWriter line = new StringWriter();
        line.append(LocalDateTime.now().toString()).append(' ').append(level).append(' ')
                .append(message).append(System.lineSeparator());
        if (t != null) {
            // The stack trace is added to the same buffer, so the message and its trace are
            // appended in one write.
            t.printStackTrace(new PrintWriter(line));
        }
        try {
            // Missing log directories are created on each write, so the first line needs no
            // set-up.
            Files.createDirectories(logFile.getParent());
            Files.writeString(logFile, line.toString(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // An IOException is not passed to the caller: the error and the whole line go to
            // standard error instead.
            System.err.println(e.getMessage() + ": " + line);
        }
    }
}
