/*
 * Edits a URL held by a PropertyProvider, acting as its own stringer. A new value is stored only
 * after a connection to it opens and reports a positive content length. Otherwise setAsString
 * throws InvalidPropertyException, which the base editor shows in red.
 */
package lt.allerex.gmj.propertySheet;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class UrlEditor extends StringablePropertyEditor implements PropertyStringer {
  public UrlEditor(PropertyProvider provider) {
    // The provider is assigned before setStringer, because setStringer refreshes the text through
    // getAsString, which reads the provider.
    this.provider = provider;
    this.provider.addObserver(this);
    this.setStringer(this);
  }
  private PropertyProvider provider;
  
  public String getAsString() { return this.provider.get().toString(); }
  public void setAsString(String str) throws InvalidPropertyException { 
    try {
      URL url = new URL(str);
      System.out.println("Will read data from: " + url.getHost() + url.getFile());      
      URLConnection connection = url.openConnection();
      System.out.println("Data type will be: " + connection.getContentType() + " and size: " + connection.getContentLength());      
      // Length 0 is rejected, and so is -1, which means the length is unknown.
      if (connection.getContentLength()<=0) throw new InvalidPropertyException("!!!-Bad data file...");
      this.provider.set(str);
    } catch (MalformedURLException e) {
      System.out.println("!!!-Bad URL: " + e);
      throw new InvalidPropertyException("!!!-Bad URL: " + e);
    } catch (IOException e) {
      System.out.println("!!!-Bad Connection: " + e);
      throw new InvalidPropertyException("!!!-Bad Connection: " + e);
    }        
  }
  
}
