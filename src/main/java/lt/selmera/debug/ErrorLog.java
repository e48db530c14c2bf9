/*
 * Wraps an ErrorLogEngine behind a static default instance: each log overload builds a LogPacket
 * from its text and/or throwable and hands it to the engine, and close forwards to the engine.
 */
package lt.selmera.debug;

public class ErrorLog
{
    /**
     * Returns null until setDefaultLog has been called.
     */
    public static final ErrorLog defaultLog()
    {
        return defaultLog;
    }

    public static void setDefaultLog(ErrorLog defaultLog)
    {
        ErrorLog.defaultLog = defaultLog;
    }

    public void close() 
    {
        engine.close();
    }

    public void log(Throwable e)
    {
        engine.log(new ErrorLogEngine.LogPacket(e));
    }

    public void log(String msg, Throwable e)
    {
        engine.log(new ErrorLogEngine.LogPacket(msg, e));
    }

    public void log(String msg)
    {
        engine.log(new ErrorLogEngine.LogPacket(msg));
    }
    
    public ErrorLog(ErrorLogEngine engine)
    {
        this.engine = engine;
    }
    
    protected static ErrorLog defaultLog = null;
    
    protected ErrorLogEngine engine;
}
