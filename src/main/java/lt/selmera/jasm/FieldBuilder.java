package lt.selmera.jasm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Declares one field whose constant pool entries go into the pool shared with its class.
 */
public class FieldBuilder
{
	public void setName(String name,String descriptor){
		this.name = name;
		this.descriptor = descriptor;
	}

	public void setFlags(int flags){
		this.flags = flags;
	}

	/**
	 * Names are defined in the pool while writing, so this must run before the pool itself is
	 * written.
	 */
	public void writeFieldImage(DataOutputStream out) throws IOException{
		out.writeShort(flags);
		out.writeShort(constantPool.defineUTF8(name));
		out.writeShort(constantPool.defineUTF8(descriptor));
		out.writeShort(0); // attributes count
	}

	public FieldBuilder(ConstantPool pool){
		constantPool = pool;
	}

	ConstantPool constantPool;

	int flags;
	String name;
	String descriptor;
}
