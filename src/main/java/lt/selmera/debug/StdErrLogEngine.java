package lt.selmera.debug;

/**
 * Writes log packets to standard error.
 */
public class StdErrLogEngine implements ErrorLogEngine 
{

    public void close() 
    {
    }

    public void log(LogPacket packet)
    {
        // debugText is used so the exception class is printed, not just its message.
        System.err.println(packet.debugText());
    }
}
