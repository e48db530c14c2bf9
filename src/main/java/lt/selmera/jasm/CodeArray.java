/*
 * Growable bytecode buffer for one method that also tracks operand stack and local variable usage,
 * so that writeTo can emit a complete Code attribute body. Callers pair reserve and free calls as
 * instructions push and pop. Only the peak of stack and locals is kept, while arguments are
 * counted at their current value when writing.
 */
package lt.selmera.jasm;

import java.io.DataOutputStream;
import java.io.IOException;

public class CodeArray
{

	public void append(int b){
		if (size>=code.length){
			// Grows by a fixed 20 bytes each time the buffer is full.
			byte[] newcode = new byte[size+growth];
			System.arraycopy(code,0,newcode,0,size);
			code = newcode;
		}
		code[size++] = (byte) (b&0xFF);
	}

	public void appendInt(int i){
		// High byte first; only the low 16 bits of i survive.
		append(i>>8);
		append(i&0xFF);
	}

	public void reserveStack(int i){
		currentStackLoad += i;
		if (currentStackLoad>maxStack)
			maxStack = currentStackLoad;
	}

	public void reserveLocal(int i){
		currentLocalLoad += i;
		if (currentLocalLoad>maxLocals)
			maxLocals = currentLocalLoad;
	}

	public void reserveArguments(int i){
		currentArguments += i;
	}

	public void freeStack(int i){
		currentStackLoad -= i;
	}

	public void freeLocal(int i){
		currentLocalLoad -= i;
	}

	public void removeArguments(int i){
		currentArguments -= i;
	}

	public void resetArguments(){
		currentArguments = 0;
	}

	void writeTo(DataOutputStream out) throws IOException{
		// Attribute length is the 12 fixed bytes (2 max_stack, 2 max_locals, 4 code length, 2 and
		// 2 table counts) plus the code.
		out.writeInt(size + 12);
		out.writeShort(maxStack);
		// Arguments still reserved at write time are added to the peak locals, so they must not be
		// removed before writing.
		out.writeShort(maxLocals + currentArguments);
		out.writeInt(size);
		out.write(code,0,size);
		out.writeShort(0); // exception table size
		out.writeShort(0); // code attributes
	}

	byte[] code;
	int size;
	final int growth = 20;
	int maxStack = 0;
	int maxLocals = 0;
	int currentStackLoad = 0;
	int currentLocalLoad = 0;
	int currentArguments = 0;

	public CodeArray(){
		code = new byte[growth];
		size = 0;
	}
}
