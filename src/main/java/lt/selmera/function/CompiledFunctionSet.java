package lt.selmera.function;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

import lt.selmera.jasm.ClassBuilder;
import lt.selmera.jasm.FieldBuilder;
import lt.selmera.jasm.MethodBuilder;

public class CompiledFunctionSet {

	public ClassBuilder classBuilder;

	Vector referencedVariables; // vector of Variable objects, index is the
								// position in the static globals array
	private boolean completed = false;

	/**
	 * Adds a toString method that loads the given string from the constant pool and returns it;
	 * one argument slot is reserved for this.
	 */
	public void addToString(String string) {
		MethodBuilder toString = new MethodBuilder(classBuilder.constantPool);
		toString.setName("toString", "()Ljava/lang/String;");
		toString.setFlags(Modifier.PUBLIC);
		toString.code.reserveArguments(1);
		toString.code.reserveStack(1);
		toString.code.append(18); // ldc
		toString.code.append(classBuilder.constantPool.define(string));
		toString.code.append(176); // areturn
		classBuilder.addMethod(toString);
	}

	public void addInterface(String iface) {
		classBuilder.addInterface(iface);
	}

	public boolean hasMethod(String name, String descriptor) {
		return classBuilder.hasMethod(name, descriptor);
	}

	public void addMethod(NodeCompiler nc) {
		classBuilder.addMethod(nc.method);
	}

	/**
	 * Indexes follow registration order: the first Variable gets 0, the next distinct one 1, and a
	 * repeat returns its earlier index.
	 */
	int getReferencedVariableIndex(Variable variable) {
		int index = referencedVariables.indexOf(variable);
		if (index == -1) {
			referencedVariables.addElement(variable);
			index = referencedVariables.size() - 1;
		}
		return index;
	}

	public void complete() {
		// Runs only once; the globals field is added only if some variable was referenced by then,
		// so a variable registered later leaves buildClass without the field.
		if (completed)
			return;
		completed = true;

		if (referencedVariables.size() != 0) {
			FieldBuilder gf = new FieldBuilder(classBuilder.constantPool);
			gf.setName("globals", "[Llt/selmera/function/Variable;");
			gf.setFlags(9); // public static
			classBuilder.addField(gf);
		}
	}

	public Class buildClass() throws Exception {
		try {
			complete();
			Class cls = classBuilder.buildClass();
			// The class is loaded first, then a copy of the referenced variables is stored in
			// globals; a missing field, denied access or a null pointer makes this method return
			// null.
			if (referencedVariables.size() != 0) {
				Field globalsField = cls.getField("globals");
				Variable[] globals = new Variable[referencedVariables.size()];
				referencedVariables.copyInto(globals);
				globalsField.set(null, globals);
			}
			return cls;
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		} catch (NullPointerException e) {
		}
		return null;
	}

	public CompiledFunctionSet() {
		classBuilder = new ClassBuilder("_CompiledFunctionSet_");
		classBuilder.addDefaultConstructor();
		referencedVariables = new Vector();
	}

}
