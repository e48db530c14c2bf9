/*
 * Sends each packet and each close call to every registered engine in the order they were added.
 * The list lock is held for the whole pass, so adds and removes from other threads wait until it
 * ends.
 */
package lt.selmera.debug;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Forwards log packets to every registered log engine.
 */
public class MultiLogEngine implements ErrorLogEngine
{
    public void close() 
    {
        synchronized(logEngines) 
        {
            Enumeration e = logEngines.elements();
            while (e.hasMoreElements()) 
                ((ErrorLogEngine) e.nextElement()).close();
        }
    }

    public void log(ErrorLogEngine.LogPacket packet)
    {
        synchronized(logEngines) 
        {
            Enumeration e = logEngines.elements();
            while (e.hasMoreElements()) 
                ((ErrorLogEngine) e.nextElement()).log(packet);
        }
    }
    
    public void addLogEngine(ErrorLogEngine engine)
    {
        synchronized(logEngines) {
            logEngines.addElement(engine);
        }
    }
    
    public void removeLogEngine(ErrorLogEngine engine)
    {
        synchronized(logEngines) {
            // Removes only the first matching entry, so an engine added twice keeps receiving
            // packets once.
            logEngines.removeElement(engine);
        }
    }
    
    protected Vector logEngines = new Vector();
}
