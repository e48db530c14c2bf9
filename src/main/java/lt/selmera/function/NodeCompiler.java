/*
 * Emits JVM bytecode for one method of a CompiledFunctionSet by letting nodes call back its append
 * methods, tracking stack use along the way. Variables listed as parameters load from argument
 * slots, either as separate doubles or from one double array when the descriptor starts with an
 * array; any other Variable is read at run time from the set's static globals array.
 */
package lt.selmera.function;

import java.lang.reflect.Modifier;

import lt.selmera.jasm.ConstantPool;
import lt.selmera.jasm.MethodBuilder;

public class NodeCompiler {

	CompiledFunctionSet cset;
	MethodBuilder method;
	ConstantPool constants;

	Variable[] variables;
	/**
	 * Slot of the first declared argument: 0 for static methods, 1 when slot 0 holds this.
	 */
	int firstParameterIndex;

	public void setParameters(Variable[] parameters) {
		setParameters((method.getFlags() & Modifier.STATIC) != 0,
				method.getDescriptor(), parameters);
	}

	public void setParameters(boolean isStatic, String descriptor,
			Variable[] parameters) {
		variables = parameters;
		method.code.resetArguments();

		method.setName(method.getName(), descriptor);
		if (isStatic) {
			firstParameterIndex = 0;
			method.setFlags(25); // public static final
		} else {
			firstParameterIndex = 1;
			method.code.reserveArguments(1); // this pointer
			method.setFlags(17); // public final
		}
		// Doubles take two argument slots each, so three parameters reserve six; an array argument
		// takes one slot.
		if (method.getDescriptor().charAt(1) != '[') {
			method.code.reserveArguments(parameters != null ? parameters.length * 2
					: 0);
		} else {
			method.code.reserveArguments(1);
		}
	}

	public CompiledFunctionSet functionSet() {
		return cset;
	}

	/**
	 * The node leaves its double on the stack, which dreturn then returns.
	 */
	public void compile(Node node) {
		node.compile(this);
		method.code.append(175); // dreturn
	}

	public void reserveStack(int size) {
		method.code.reserveStack(size);
	}

	public void freeStack(int size) {
		method.code.freeStack(size);
	}

	/**
	 * Matches by identity; -1 marks a Variable read from globals.
	 */
	protected int getVariableIndex(Variable variable) {
		if (variables != null) {
			for (int i = 0; i < variables.length; i++) {
				if (variables[i] == variable)
					return i;
			}
		}
		return -1;
	}

	public void appendConst(double value) {
		reserveStack(2);
		method.code.append(20); // ldc2_w
		method.code.appendInt(constants.define(value));
	}

	/**
	 * Picks the shortest push: iconst_<n> for -1 through 5, bipush for other small values, ldc
	 * otherwise.
	 */
	public void appendConst(int value) {
		if (value >= -1 && value <= 5)
			method.code.append(3 + value); // iconst_<n>
		else if (value < Byte.MAX_VALUE && value > Byte.MIN_VALUE) {
			method.code.append(16); // bipush
			method.code.append(value);
		} else {
			method.code.append(18); // ldc
			method.code.append(constants.define(value));
		}
	}

	public void append(int opcode) {
		method.code.append(opcode);
	}

	protected void appendLocalVariable(int index) {
		if (method.getDescriptor().charAt(1) != '[') {
			appendLocalDoubleParameter(index);
		} else {
			appendLocalArrayParameter(index);
		}
	}

	/**
	 * Loads the array argument, then the element index, then the double at that index.
	 */
	protected void appendLocalArrayParameter(int index) {
		method.code.append(42 + firstParameterIndex); // aload_<n>
		appendConst(index);
		method.code.append(49); // daload
	}

	protected void appendLocalDoubleParameter(int index) {
		// For an instance method, variable 1 maps to slot 3 and uses dload_3, while variable 2
		// maps to slot 5 and needs the dload form with an explicit index.
		index = index * 2 + firstParameterIndex;
		if (index <= 3) { // double has 2 number of word size
							// arguments
			method.code.append(38 + index); // dload_<n>
		} else {
			method.code.append(24); // dload
			method.code.append(index);
		}
	}

	protected void appendGlobalVariable(int index) { // index referenced variables
		// One slot is for the array reference; the caller has already reserved two for the
		// resulting double.
		reserveStack(1);
		// get globals static field of referenced class
		method.code.append(178); // getstatic
		method.code.appendInt(constants.defineField(null, "globals",
				"[Llt/selmera/function/Variable;"));
		// get variable from array
		appendConst(index);
		method.code.append(50); // aaload
		// get variable value
		appendCall("lt.selmera.function.Variable", "getValue", "()D");
		freeStack(1);
	}

	public void appendVariable(Variable variable) {
		reserveStack(2);
		int index = getVariableIndex(variable);
		if (index != -1) { // local variable
			appendLocalVariable(index);
		} else { // global variable
			appendGlobalVariable(cset.getReferencedVariableIndex(variable));
		}
	}

	public void appendStaticCall(String callClass, String callName,
			String descriptor) {
		method.code.append(184); // invokestatic
		method.code.appendInt(constants.defineMethod(callClass, callName,
				descriptor));
	}

	public void appendCall(String callClass, String callName, String descriptor) {
		method.code.append(182); // invokevirtual
		method.code.appendInt(constants.defineMethod(callClass, callName,
				descriptor));
	}

	public NodeCompiler(CompiledFunctionSet functionSet, String name) {
		cset = functionSet;
		method = new MethodBuilder(cset.classBuilder.constantPool);
		constants = method.constantPool;
		method.setName(name, "()D");
		// New compilers start as instance methods returning double with no parameters.
		setParameters(false, "()D", null);
	}

}
