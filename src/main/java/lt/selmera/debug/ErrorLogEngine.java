/*
 * Defines the sink that receives log packets and is closed when logging ends, plus the packet
 * type, which records its creation time and renders its text and exception as one message line.
 */
package lt.selmera.debug;

import java.util.Date;

public interface ErrorLogEngine
{
    public void log(LogPacket packet);
    public void close();
    
    public static class LogPacket
    {
        public Date timestamp()
        {
            return timestamp;
        }
        
        public Throwable exception()
        {
            return exception;
        }

        /**
         * Uses the exception's message, falling back to debugText when that message is null; e.g.
         * text "Save failed" with message "disk full" gives "Save failed (disk full)", and null
         * text gives just "disk full".
         */
        public String text()
        {
            if (exception == null)        // shortest and easiest case
                return text;
                
            if (exception.getMessage() == null)
                return debugText();
                
            return 
                text != null ?
                text + " (" + exception.getMessage() + ")" :
                exception.getMessage();
        }

        /**
         * Same layout as text, but uses the exception's toString, which adds its class name to the
         * message.
         */
        public String debugText()
        {
            if (exception == null)        // shortest and easiest case
                return text;
                
            return
                text != null ?
                text + " (" + exception.toString() + ")" :
                exception.toString();
        }

        public LogPacket(String text, Throwable exception)
        {
            this.exception = exception;
            this.text = text;
        }
        
        public LogPacket(String text)
        {
            this(text, null);
        }
        
        public LogPacket(Throwable exception)
        {
            this(null, exception);
        }
        
        private Date timestamp = new Date();
        private Throwable exception;
        private String text;
    }
}
