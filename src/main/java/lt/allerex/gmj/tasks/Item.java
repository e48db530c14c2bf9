/*
 * Holds one knapsack item's name, amount, price, weight and a taken flag that callers set. ratio
 * is price per unit of weight, computed once in the constructor (price 6 and weight 2 give 3), so
 * the later price or weight setters leave it unchanged.
 */
package lt.allerex.gmj.tasks;

public class Item
{
	private String m_name;
	private int m_amount;
	private float m_price;
	private float m_weight;
	private double m_ratio;
	
	private boolean m_taken;
	
	public double ratio()
	{
		return m_ratio;
	}
	
	public void taken(boolean b)
	{
		m_taken = b;
	}	
	
	public void name(String s)
	{
		m_name = s;
	}
	public void amount(int a)
	{
		m_amount = a;
	}
	public void price(float p)
	{
		m_price = p;
	}
	public void weight(float w)
	{
		m_weight = w;
	}
	public boolean taken()
	{
		return m_taken;
	}	
	
	public String name()
	{
		return m_name;
	}
	public int amount()
	{
		return m_amount;
	}
	public float price()
	{
		return m_price;
	}
	public float weight()
	{
		return m_weight;
	}	
	
	public Item(float r_weight,float r_price,int r_amount,String r_name)
	{
		m_name = r_name;
		m_amount = r_amount;
		m_price = r_price;
		m_weight = r_weight;
		
		m_ratio = m_price / m_weight;
	}
}
