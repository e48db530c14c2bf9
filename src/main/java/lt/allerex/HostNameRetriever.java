package lt.allerex;

import java.io.File;

import lt.allerex.gmj.global.GlobalTools;

/**
 * The URL prefix that data files are found under: the applet's code base, or without an applet
 * the working directory.
 */
public class HostNameRetriever {
	public static String getCodeBase() {
		String codeBase = GlobalTools.getCodeBase();
		if (codeBase.length() == 0)
			codeBase = new File("").getAbsoluteFile().toURI().toString();
		return codeBase;
	}
}
