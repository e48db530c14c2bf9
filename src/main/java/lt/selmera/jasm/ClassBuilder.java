/*
 * Assembles a JVM class file in memory from added fields, interfaces and methods, then defines the
 * class through this same loader. Methods share the builder's ConstantPool and register their
 * names in it while being written. Because of that, writeImage renders the class body into a
 * buffer first, and only then writes the pool, which the file format places before the body.
 * Classes that the generated class refers to are looked up only as system classes.
 */
package lt.selmera.jasm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.util.Vector;

public class ClassBuilder extends ClassLoader
{
	public String getName(){
		return className;
	}

	public void setSuperclassName(String name)
	{
		superName = name;
	}

	public void setFlags(int flags){
		this.flags = flags;
	}

	public int getFlags(){
		return this.flags;
	}

	public void addInterface(String name){
		interfaces.addElement(name);
	}

	public void addMethod(MethodBuilder method){
		methods.addElement(method);
	}

	/**
	 * Matches on both name and descriptor, so overloads with different descriptors count as
	 * distinct methods.
	 */
	public boolean hasMethod(String name,String descriptor){
		for (int i=0; i<methods.size(); i++){
			MethodBuilder m = (MethodBuilder) methods.elementAt(i);
			if (m.name.equals(name) && m.descriptor.equals(descriptor))
				return true;
		}
		return false;
	}

	public void addField(FieldBuilder field){
		fields.addElement(field);
	}

	/**
	 * Builds a no-argument constructor that calls the superclass's no-argument constructor, so the
	 * superclass must be set before this is called.
	 */
	public void addDefaultConstructor(){
		MethodBuilder ctor = new MethodBuilder(constantPool);
		ctor.setName("<init>","()V");
		ctor.setFlags(Modifier.PUBLIC);
		ctor.code.reserveArguments(1); // this ptr
		ctor.code.reserveStack(1);
		ctor.code.append(42); // aload_0
		ctor.code.append(183); // invokespecial
		// appendInt emits the two-byte pool index that invokespecial takes as its operand.
		ctor.code.appendInt(ctor.constantPool.defineMethod(superName,"<init>","()V"));
		ctor.code.append(177); // return
		addMethod(ctor);
	}

	private void writeClassImage(DataOutputStream out) throws IOException{
		out.writeShort(flags | 0x20); // ACC_SUPER
		// A null class name would fall back to the pool's own class name; here the dotted name is
		// converted to slash form by the pool.
		out.writeShort(constantPool.defineClass(className));
		out.writeShort(constantPool.defineClass(superName));
		out.writeShort(interfaces.size());
		for (int i=0; i<interfaces.size(); i++){
			String name = (String) interfaces.elementAt(i);
			out.writeShort(constantPool.defineClass(name));
		}
		out.writeShort(fields.size());
		for (int i=0; i<fields.size(); i++){
			FieldBuilder f = (FieldBuilder) fields.elementAt(i);
			f.writeFieldImage(out);
		}
		out.writeShort(methods.size());
		for (int i=0; i<methods.size(); i++){
			MethodBuilder m = (MethodBuilder) methods.elementAt(i);
			m.writeMethodImage(out);
		}
		// Zero class-level attributes.
		out.writeShort(0);
	}

	public void writeImage(OutputStream target) throws IOException{
		ByteArrayOutputStream baostream = new ByteArrayOutputStream();
		DataOutputStream stream = new DataOutputStream(baostream);
		writeClassImage(stream);
		stream.close();

		stream = new DataOutputStream(target);
		stream.writeInt(0xCAFEBABE);
		// Minor version 3 is written before major version 45, in the order the class file format
		// requires.
		stream.writeShort(3);
		stream.writeShort(45);
		// The pool goes out after the body has been rendered, so it already holds every entry the
		// fields and methods interned.
		constantPool.writeTo(stream);
		baostream.writeTo(stream);
		stream.close();
	}

	/**
	 * Any failure, including a second definition of the same name in this loader, is printed and
	 * turned into a null result.
	 */
	public Class buildClass(){
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			writeImage(stream);
			byte[] image = stream.toByteArray();
			Class c = defineClass(className,image,0,image.length);
			resolveClass(c);
			return c;
		}
		catch (Throwable e){
			e.printStackTrace();
			return null;
		}
	}

	public ClassBuilder(String name)
	{
		className = name;
		superName = "java.lang.Object";
		flags = 17; // public final
		interfaces = new Vector();
		methods = new Vector();
		fields = new Vector();
		constantPool = new ConstantPool();
		constantPool.setThisClassName(className);
	}

	public ConstantPool constantPool;

	int flags;
	String className,superName;
	Vector interfaces;
	Vector methods;
	Vector fields;

	/**
	 * The resolve flag is ignored, and every lookup goes to the system class loader.
	 */
	public Class loadClass(String name,boolean resolve)
		throws ClassNotFoundException{
		return findSystemClass(name);
	}

}
