/*
 * Keeps a population of fixed-length 0/1 rows and changes it in place. generate starts each row
 * with exactly one random 1, mutation flips one random bit, cross mixes a row with a random
 * partner, and reproduction rebuilds every row by fitness-proportional roulette. Callers index
 * individuals by row and pass one fitness value per row.
 */
package lt.allerex.gmj.tasks;

import java.util.Random;

public class Genetic	{
  private int num_of_Items;
  private int num_of_population;
  public int[][] Population;
	private Random rnd = new Random();	
  
  /* Constructor */   
	Genetic(int num, int num_p) {
    num_of_population=num_p;
    num_of_Items=num;
    Population=new int[num_p][];
    for (int i = 0; i<num_p; i++)
        Population[i] = new int[num];
    
  }
  
  public void mutation(int i) {
     int n=(int) (Math.random()*num_of_Items);
     if (Population[i][n]==1)
       Population[i][n]=0;
     else  
       Population[i][n]=1;
  }
  
  /**
   * After both loops, row i and partner n each hold n's first k genes followed by i's remaining
   * genes; n may equal i.
   */
  public void cross(int i) {
    int n=(int) (Math.random()*num_of_population);
    int k=(int) (Math.random()*num_of_Items);
    for (int l=0;l<k;l++)
      Population[i][l]=Population[n][l];
    for (int l=k;l<num_of_Items;l++)  
      Population[n][l]=Population[i][l];
  }
          
  
  public void generate() {
    for (int i=0; i<num_of_population; i++)    
      for (int j=0; j<num_of_Items; j++)
          Population[i][j]=0;
    for (int i=0; i<num_of_population; i++) {
        int k=(int) (Math.random()*num_of_Items);
        Population[i][k]=1;
    }
  }
  
    /**
     * Row 0 wins when draw lies in (0, f0/sum], and each later row wins on its cumulative slice;
     * with fitness 1 and 3, a draw of 0.6 picks row 1. A draw that matches no slice keeps t at 0.
     */
    public void reproduction(double fitness[]) {		
	double p_sum = 0.0;
	int t = 0;

	for( int i = 0; i < num_of_population; i++) {
            p_sum += fitness[i];            
        }

	
        // Copies go into Temp first, so that later draws never read rows already overwritten in
        // this round.
        int[][] Temp = new int[num_of_population][];
        for (int i = 0; i<num_of_population; i++)
            Temp[i] = new int[num_of_Items];
        
	for( int k = 0; k < num_of_population; k++) {
            double draw = rnd.nextDouble();	    
            double s = 0;
            t = 0;
            for(int i = 0; i < num_of_population; i++) {
                if (i == 0) {
                    if (draw > 0.0 && draw <= (fitness[i] / p_sum)) {		
                        t = i;
    			break;
                    }
                }
		else if(draw > s && draw <= s + (fitness[i] / p_sum)) {
                		t = i;
                		break;
            	}
                s += (fitness[i] / p_sum);
            }
            for (int i = 0; i<num_of_Items; i++)
                    Temp[k][i]=Population[t][i];
        }
	
        for (int i = 0; i<num_of_population; i++)
            for (int j = 0; j<num_of_Items; j++)
                Population[i][j]=Temp[i][j];

    }    

    
}
