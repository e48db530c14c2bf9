import java.lang.reflect.Method;

import lt.selmera.function.CompiledFunctionSet;
import lt.selmera.function.Function;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.SimpleEnvironment;
import lt.selmera.function.Variable;

/**
 * lt.selmera.function compiled: f(x, y) and its derivative by x become static methods of one
 * class generated in memory (lt.selmera.jasm); both are called and compared with evaluate. The
 * variable a is no parameter, so the compiled code reads its current value.
 */
public class CompiledFunctionExample {
	public static void main(String[] args) throws Exception {
		Variable a = new Variable("a", 2);
		SimpleEnvironment env = new SimpleEnvironment();
		env.addIdentifier(a);
		Function f = new FunctionParser(env).parseDefinition("f(x, y) = a*x^3 - x*y + sin(x*y)");
		Function df = (Function) f.derivative(0);
		System.out.println(f.name() + " = " + f.body());
		System.out.println(df.name() + " = " + df.body());

		CompiledFunctionSet set = new CompiledFunctionSet();
		for (Function g : new Function[] { f, df }) {
			NodeCompiler c = new NodeCompiler(set, g.javaFunctionName());
			c.setParameters(true, g.javaFunctionDescriptor(), g.parameters());
			g.compile(c);
			set.addMethod(c);
		}
		Class cls = set.buildClass();

		for (double av : new double[] { 2, -1 }) {
			a.setValue(av);
			System.out.println("a = " + av);
			for (Function g : new Function[] { f, df }) {
				Method m = cls.getMethod(g.javaFunctionName(), double.class, double.class);
				for (double[] p : new double[][] { { 1, 2 }, { -0.5, 3 } })
					System.out.println("  " + g.name() + "(" + p[0] + ", " + p[1] + ")  compiled "
							+ m.invoke(null, p[0], p[1]) + "  evaluate " + g.evaluate(p));
			}
		}
	}
}
