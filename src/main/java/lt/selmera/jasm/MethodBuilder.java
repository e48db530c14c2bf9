/*
 * Holds one method's access flags, name, descriptor and bytecode, and writes them as a method
 * entry with a single Code attribute. It shares the owning class's ConstantPool, so names and the
 * Code label are interned there during writing, which has to happen before the pool itself is
 * written.
 */
package lt.selmera.jasm;

import java.io.DataOutputStream;
import java.io.IOException;

public class MethodBuilder
{
	public void setName(String name,String descriptor){
		this.name = name;
		this.descriptor = descriptor;
	}

	public String getName(){
		return name;
	}

	public String getDescriptor(){
		return descriptor;
	}

	public void setFlags(int flags){
		this.flags = flags;
	}

	public int getFlags(){
		return flags;
	}

	public void writeMethodImage(DataOutputStream out) throws IOException{
		out.writeShort(flags);
		out.writeShort(constantPool.defineUTF8(name));
		out.writeShort(constantPool.defineUTF8(descriptor));
		out.writeShort(1); // attributes count
		// The attribute name index comes first, then CodeArray writes its length and body.
		out.writeShort(constantPool.defineUTF8("Code"));
		code.writeTo(out);
	}

	/**
	 * Defaults to a public final method named execute taking and returning nothing.
	 */
	public MethodBuilder(ConstantPool pool){
		constantPool = pool;
		code = new CodeArray();
		name = "execute";
		descriptor = "()V";
		flags = 17; // public final
	}

	public ConstantPool constantPool;
	public CodeArray code;

	int flags;
	String name;
	String descriptor;
}
