/*
 * Interns class file constant pool entries and returns their one-based indexes. Each define method
 * builds a key: a boxed number, a String for UTF8 text, or an int array holding a tag followed by
 * indexes of other entries. findOrAdd reuses an equal entry or appends a new one, and compound
 * entries define their parts first, so the parts come earlier in the pool. writeTo emits the count
 * and then the entries in insertion order.
 */
package lt.selmera.jasm;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class ConstantPool
{

	public void setThisClassName(String s){
		thisClassName = s;
	}

	public int define(double d){
		// Doubles and longs occupy two pool slots; ints and floats differ only in the flag passed.
		return findOrAdd(new Double(d),true);
	}

	public int define(float f){
		return findOrAdd(new Float(f),true);
	}

	public int define(int i){
		return findOrAdd(new Integer(i),false);
	}

	public int define(long l){
		return findOrAdd(new Long(l),true);
	}

	public int define(String s){
		return findOrAdd(new int[]{8,defineUTF8(s)},false);
	}

	public int defineClass(String name){
		// Null stands for the class being built, e.g. a null superclass name.
		if (name==null) name = thisClassName;
		// Converts to internal form, e.g. java.lang.Object becomes java/lang/Object.
		return findOrAdd(new int[]{7,defineUTF8(name.replace('.','/'))},false);
	}

	public int defineNameAndType(String name,String signature){
		return findOrAdd(new int[]{12,defineUTF8(name),defineUTF8(signature)},false);
	}

	public int defineMethod(String className,String methodName,String signature){
		int classIndex = defineClass(className);
		int nameAndTypeIndex = defineNameAndType(methodName,signature);
		return findOrAdd(new int[]{10,classIndex,nameAndTypeIndex},false);
	}

	public int defineField(String className,String fieldName,String type){
		int classIndex = defineClass(className);
		int nameAndTypeIndex = defineNameAndType(fieldName,type);
		return findOrAdd(new int[]{9,classIndex,nameAndTypeIndex},false);
	}

	protected int defineUTF8(String s){
		return findOrAdd(s,false);
	}

	/**
	 * Int arrays are compared element by element, since array equals only checks identity.
	 */
	private boolean constantsEqual(Object c1,Object c2){
		if (c1==c2)
			return true;
		if (c1==null || c2==null)
			return false;
		if (c1.getClass()!=c2.getClass())
			return false;
		if (c1 instanceof int[]){
			int[] a1 = (int[]) c1;
			int[] a2 = (int[]) c2;
			if (a1.length!=a2.length)
				return false;
			for (int i=0; i<a1.length; i++){
				if (a1[i]!=a2[i])
					return false;
			}
			return true;
		}
		return c1.equals(c2);
	}

	/**
	 * Indexes are one-based because class file slot zero is unused. A two-slot constant is
	 * followed by a null placeholder and gets the index of itself, not of the placeholder: in an
	 * empty pool, a long fills slots 1 and 2 and returns 1, so the next entry gets 3.
	 */
	private int findOrAdd(Object constant,boolean takesTwoSlots){
		for (int i=0; i<pool.size(); i++){
			if (constantsEqual(constant,pool.elementAt(i)))
				return i+1;
		}
		pool.addElement(constant);
		if (takesTwoSlots){
			pool.addElement(null);
			return pool.size()-1;
		}
		return pool.size();
	}

	void writeTo(DataOutputStream stream) throws IOException{
		// The count includes unused slot zero; null placeholders match no branch below and so
		// write nothing.
		stream.writeShort(pool.size()+1);
		for (int i=0; i<pool.size(); i++)
			writePoolEntry(stream,pool.elementAt(i));
	}

	void writePoolEntry(DataOutputStream out,Object o) throws IOException{
		if (o instanceof Double){
			out.write(6);
			out.writeDouble(((Double) o).doubleValue());
		}
		if (o instanceof Float){
			out.write(4);
			out.writeFloat(((Float) o).floatValue());
		}
		if (o instanceof Integer){
			out.write(3);
			out.writeInt(((Integer) o).intValue());
		}
		if (o instanceof Long){
			out.write(5);
			out.writeLong(((Long) o).longValue());
		}
		else if (o instanceof String){
			out.write(1);
			// writeUTF writes a two-byte length and modified UTF-8, the layout of a UTF8 entry.
			out.writeUTF((String) o);
		}
		else if (o instanceof int[]){
			int[] arr = (int[]) o;
			// Tag byte first, then each referenced index as two bytes.
			out.write(arr[0]); // tag
			for (int i=1; i<arr.length; i++)
				out.writeShort(arr[i]);
		}
	}

	Vector pool = new Vector();
	String thisClassName;
}
