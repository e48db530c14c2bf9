/*
 * Runs as a low-priority background thread that repeatedly packs the given rectangular blocks into
 * the area bounded by left, top, right and bottom, keeping the best layout found so far. Each
 * round places one fitting block at the top-left corner with putFirst, then grows the layout with
 * putThemAll, which attaches unused blocks to free right or bottom edges after bounds and overlap
 * checks. Between rounds every block is reset and the list order is changed by mixVector, so the
 * next round tries a different order. m_pPatterns is the working list that all helpers read and
 * change, while m_pPatternsBest holds separate copies. Rounds continue while ct.timer reports
 * running, and the best layout is then passed to ct.pnlMain.
 */
package lt.allerex.gmj.analysis;

import java.awt.Rectangle;
import java.util.Random;
import java.util.Vector;

class worker extends Thread
{
	cutAnalyser ct;
	
	/**
	 * Working list. Blocks are moved in place here, and its order is what mixVector changes
	 * between rounds.
	 */
	Vector m_pPatterns = new Vector();
	Vector m_pPatternsOrig = new Vector();
	/**
	 * Holds copies made by copyVector, so later moves in m_pPatterns never change the saved best
	 * layout.
	 */
	Vector m_pPatternsBest = new Vector();
	int m_iLeft, m_iTop, m_iBottom, m_iRight;
	/**
	 * Percent weights for mixVector: values 0..99 below m_iRandom pick a shuffle, the next
	 * m_iBigest values pick mixMax, and the rest pick mixMin.
	 */
	int m_iRandom, m_iBigest, m_iSmallest;
	
	public worker(cutAnalyser copt, int left, int top, int bottom, int right, Vector pats, int random, int bigest, int smallest)
	{
		ct = copt;
		m_iLeft   = left;
		m_iTop    = top;
		m_iBottom = bottom;
		m_iRight  = right;
		m_iRandom   = random;
		m_iBigest   = bigest;
		m_iSmallest = smallest;

		// Each list gets its own new block objects, so the caller's vector is not shared with this
		// thread.
		copyVector(pats, m_pPatterns);
		copyVector(pats, m_pPatternsOrig);
		
		setPriority(Thread.MIN_PRIORITY);
	}
	public void run()
	{
		// Set to false when putThemAll ends the search itself, so its status text is not replaced
		// with the "Done" message.
		boolean show = true;
		while(ct.timer.isRunning())
		{
			putFirst();
			if (putThemAll())
			{
				show = false;
				ct.timer.stop();
			}
			// Every block returns to (0,0) unused with its size kept, so the next round starts
			// from an empty area.
			nullVector(m_pPatterns);
			mixVector(m_pPatterns);
			// The short sleep yields the processor between rounds.
			try{sleep(2);}catch(InterruptedException e){ }
		}
		
		if (show)
			ct.lblStatus.setText("Done. Filled area is "+calculateArea(m_pPatternsBest)+" units.");
		// The panel always receives the best layout, whether the timer was stopped from outside or
		// by this thread.
		ct.pnlMain.setValues(m_iLeft, m_iTop, m_iBottom, m_iRight, m_pPatternsBest);
		ct.pnlMain.repaint();
	}

	/**
	 * Checks blocks in list order and places only the first unused one that fits at the top-left
	 * corner, first unrotated, then with width and height swapped.
	 */
	private boolean putFirst()
	{
		Plokste tmp = null;

		for(int i=0; i<m_pPatterns.size(); i++)
		{
			tmp = (Plokste)m_pPatterns.elementAt(i);

			if (!tmp.m_bUsed)
			{
				if ( (m_iRight-m_iLeft >= tmp.nWidth) && (m_iBottom-m_iTop >= tmp.nHeight))
				{
					tmp.setPlokste(m_iLeft, m_iTop, tmp.nWidth, tmp.nHeight, true);
					return true;
				}				
				else if ((m_iRight-m_iLeft >= tmp.nHeight) && (m_iBottom-m_iTop >= tmp.nWidth))
				{
					tmp.setPlokste(m_iLeft, m_iTop, tmp.nHeight, tmp.nWidth, true);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This repeatedly attaches unused blocks to the right or bottom of placed ones, keeping a copy
	 * of the layout whenever its area is at least the best so far. It gives up after four passes
	 * in a row that place no new block. For example, if the used count stays at 5, idlePasses goes 1, 2,
	 * 3, 4 and the method returns false.
	 */
	private boolean putThemAll()
	{
		Plokste tmp = null;
		Plokste tmp2 = null;

		int idlePasses = 0;
		int usedCount = 0;

		do
		{
			for(int i=0; i<m_pPatterns.size(); i++)
			{
				int where = -1;
				
				// pasirenkame, prie ko prijungsim
				tmp = (Plokste)m_pPatterns.elementAt(i);
				if (tmp.m_bUsed)
				{
					where = findFreeBorder(tmp);

					if(where > 2)
					{
						for(int j=0; j<m_pPatterns.size(); j++)
						{
							// pasirenkame ka prijungsim
							tmp2 = (Plokste)m_pPatterns.elementAt(j);
							if (!tmp2.m_bUsed)
							{
								if (joinTogether(tmp, tmp2, where)) break;
							}
						}
					}
				}
			}
			
			// Because the test is >=, a later layout with equal area replaces the saved one.
			if (calculateArea(m_pPatterns) >= calculateArea(m_pPatternsBest))
			{
				copyVector(m_pPatterns, m_pPatternsBest);
			}

			// Success here means the used blocks cover the whole area, for example 10x20 = 200
			// units; run then stops the timer.
			if (calculateArea(m_pPatterns) == (m_iRight-m_iLeft)*(m_iBottom-m_iTop))
			{
				ct.lblStatus.setText("All area was filled.");
				return true;
			}
			else if (m_pPatterns.size() == calculateUsed(m_pPatterns))
			{
				ct.lblStatus.setText("All patterns were used.");
				return true;
			}
			else
			{
				if (usedCount == calculateUsed(m_pPatterns))
				{
					idlePasses++;
				}
				else
				{
					usedCount = calculateUsed(m_pPatterns);
					idlePasses = 0;
				}
				if (idlePasses == 4) return false;
			}
		}while (true);
	}

	/**
	 * Returns 3 if the right edge of tmp is free, else 4 if its bottom edge is free, else 0. An
	 * edge counts as taken when it lies on the area border or when another used block starts
	 * exactly there and spans the matching top or left coordinate of tmp.
	 */
	private int findFreeBorder(Plokste tmp)
	{
		boolean r = true;
		boolean d = true;
		Plokste tmp2 = null;

		/* 1. tikriname ar nera i daba ilgis */
		if (tmp.nLeft + tmp.nWidth == m_iRight) r = false;
		if (tmp.nTop + tmp.nHeight == m_iBottom) d = false;

		for(int i=0; i<m_pPatterns.size(); i++)
		{
			tmp2 = (Plokste)m_pPatterns.elementAt(i);

			/* neskaitom pats savo ir neiimtu blokeliu */
			if (!tmp2.m_bUsed) continue;
			if (tmp.ID == tmp2.ID) continue;

			if ((tmp.nLeft+tmp.nWidth == tmp2.nLeft))
			{
				if((tmp.nTop >= tmp2.nTop) && (tmp.nTop <= tmp2.nBottom))
				{
					r = false;
				}
			}
			if ((tmp.nTop+tmp.nHeight == tmp2.nTop))
			{
				if((tmp.nLeft >= tmp2.nLeft) && (tmp.nLeft <= tmp2.nRight))
				{
					d = false;
				}
			}
		}

		if (r) return 3;
		if (d) return 4;
			return 0;
	}
	
	/**
	 * Bounds are inclusive, so a corner lying exactly on the area border counts as inside.
	 */
	private boolean isPointOutside(int X, int Y)
	{
	    if ((X < m_iLeft) || (X > m_iRight) ||
	        (Y < m_iTop) || (Y > m_iBottom))
	            return true;
	    return false;
	}

	/**
	 * Returns true when any corner is outside the area or the block overlaps another used block.
	 * Unused blocks and the block itself, matched by ID, are skipped. Rectangle.intersects needs
	 * the interiors to overlap, so blocks that only share an edge are allowed.
	 */
	private boolean checkIntersection(Plokste plokste)
	{
		boolean returnValue = false;
		Plokste tmp = null;

		if (isPointOutside(plokste.nLeft, plokste.nTop) ||
			isPointOutside(plokste.nRight, plokste.nTop) ||
			isPointOutside(plokste.nRight, plokste.nBottom) ||
			isPointOutside(plokste.nLeft, plokste.nBottom))
		{
			return true;
		}

		for(int i=0; i<m_pPatterns.size(); i++)
        {
			tmp = (Plokste)m_pPatterns.elementAt(i);
			/* neskaitom savo ir neiimtu */
			if(!tmp.m_bUsed) continue;
			if(tmp.ID == plokste.ID) continue;

			Rectangle R1 = new Rectangle(tmp.nLeft, tmp.nTop, tmp.nWidth, tmp.nHeight);
			Rectangle R2 = new Rectangle(plokste.nLeft, plokste.nTop, plokste.nWidth, plokste.nHeight);

			returnValue = R1.intersects(R2);
			if (returnValue) break;
		}
		return returnValue;
	}

	/**
	 * Tries to place tmp2 against the edge named by where, first with its own orientation and then
	 * rotated. It marks tmp2 used only on success. iPlokste keeps the old position so a failed
	 * attempt puts tmp2 back unchanged.
	 */
	private boolean joinTogether(Plokste tmp, Plokste tmp2, int where)
	{
		Plokste iPlokste = new Plokste(tmp2.nLeft, tmp2.nTop, tmp2.nWidth, tmp2.nHeight, tmp2.ID, false);

		if (where == 3) //------------------- jei rasti horizontaliai
		{
			/* first - place to the right, not rotated */
			tmp2.setPlokste(tmp.nRight, tmp.nTop, tmp2.nWidth, tmp2.nHeight, false);
			if(!checkIntersection(tmp2)) {tmp2.m_bUsed = true; return true;}

			/* padarom kita puse */
			tmp2.setPlokste(tmp.nLeft+tmp.nWidth, tmp.nTop, tmp2.nHeight, tmp2.nWidth, false);
			if(!checkIntersection(tmp2))
			{
				tmp2.m_bUsed = true;
				return true;
			}
		}
		else if (where == 4) //------------------- jei rasti vertikaliai
		{
			tmp2.setPlokste(tmp.nLeft, tmp.nBottom, tmp2.nWidth, tmp2.nHeight, false);
			if(!checkIntersection(tmp2))
			{
				tmp2.m_bUsed = true;
				return true;
			}

			/* padarom kita puse */
			tmp2.setPlokste(tmp.nLeft, tmp.nBottom, tmp2.nHeight, tmp2.nWidth, false);
			if(!checkIntersection(tmp2))
			{
				tmp2.m_bUsed = true;
				return true;
			}
		}
		
		tmp2.setPlokste(iPlokste.nLeft, iPlokste.nTop, iPlokste.nWidth, iPlokste.nHeight, false);
		
		return false;
	}

	/**
	 * Clears dest and fills it with new block objects holding the same position, size, ID and used
	 * flag.
	 */
	private void copyVector(Vector source, Vector dest)
	{
		Plokste tmp2;
		dest.removeAllElements();

		for(int i=0; i<source.size(); i++)
		{
			tmp2 = (Plokste)source.elementAt(i);

			dest.addElement(new Plokste(tmp2.nLeft, tmp2.nTop, tmp2.nWidth, tmp2.nHeight, tmp2.ID, tmp2.m_bUsed));
		}
	}

	private void nullVector(Vector source)
	{
		Plokste tmp;

		for(int i=0; i<source.size(); i++)
		{
			tmp = (Plokste)source.elementAt(i);

			tmp.setPlokste(0, 0, tmp.nWidth, tmp.nHeight, false);
		}
	}

	/**
	 * Example with m_iRandom 50 and m_iBigest 30: a draw of 0..49 shuffles, 50..79 calls mixMax
	 * and 80..99 calls mixMin.
	 */
	private void mixVector(Vector source)
	{
		/*1. random
		  2. bigest on start
		  3. smallest on start*/

		int cyc=0;

		if (randomizer == null)
		  randomizer = new Random();

		cyc = randomizer.nextInt(100);

		if ((cyc >=0) && (cyc < m_iRandom))
			mixRandom(source);
			else
		if ((cyc >=m_iRandom) && (cyc < (m_iRandom+m_iBigest)))
			mixMax(source);
			else
			mixMin(source);
	}

	/**
	 * Shared by all worker instances. It is created on first use in mixVector or mixRandom.
	 */
	private static Random randomizer = null;
	/**
	 * For each position j it randomly swaps with the mirror position size-1-j or with its right
	 * neighbour. The outer loop repeats passes until the number of neighbour swaps reaches the
	 * list size.
	 */
	private void mixRandom(Vector source)
	{
		Plokste P;
		int i, j;

		i = 0;
		j = 0;

		if (randomizer == null)
		  randomizer = new Random();

		// a single element has nothing to mix
		while(i < source.size() && source.size() > 1)
		{
			j = 0;
			while(j < source.size()-1)
			{
				P = (Plokste)source.elementAt(j);
				if(randomizer.nextBoolean())
				{
					source.setElementAt(source.elementAt(source.size()-1-j), j);
					source.setElementAt(P, source.size()-1-j);
				}
				else
				{
					source.setElementAt(source.elementAt(j+1), j);
					source.setElementAt(P, j+1);
					i++;
				}
				j++;
			}
		}
	}

	/**
	 * Makes a single selection-sort step per call. It finds the first position with a larger block
	 * after it, swaps the largest later block in and returns. Example: areas [4,9,2,9] become
	 * [9,4,2,9]. Repeated calls move toward largest-first order.
	 */
	private void mixMax(Vector source)
	{
		Plokste tmp = null;
		Plokste tmp2 = null;
		int max, index;
		boolean swap = false;

		index = 0;

		for(int i=0; i<source.size(); i++)
		{
			swap = false;
			tmp = (Plokste)source.elementAt(i);
			max = tmp.getArea();
			index = i;

			for(int j=i+1; j<source.size(); j++)
			{
				tmp2 = (Plokste)source.elementAt(j);
				if (max < tmp2.getArea())
				{
					index = j;
					max = tmp2.getArea();
					swap = true;
				}
			}
			if (swap)
			{
				source.setElementAt(source.elementAt(index), i);
				source.setElementAt(tmp, index);
				return;
			}
		}
	}


	/**
	 * Mirror of mixMax: one swap per call that moves the smallest later block forward. Example:
	 * areas [4,9,2] become [2,9,4].
	 */
	private void mixMin(Vector source)
	{
		Plokste tmp = null;
		Plokste tmp2 = null;
		int min, index;
		boolean swap = false;

		index = 0;

		for (int i=0; i<source.size(); i++)
        {
			swap = false;
			tmp = (Plokste)source.elementAt(i);
			min = tmp.getArea();
			index = i;

			for(int j=i+1; j<source.size(); j++)
			{
				tmp2 = (Plokste)source.elementAt(j);
				if (min > tmp2.getArea())
				{
					index = j;
					min = tmp2.getArea();
					swap = true;
				}
			}
			if (swap)
			{
				source.setElementAt(source.elementAt(index), i);
				source.setElementAt(tmp, index);
				return;
			}
		}
	}

	/**
	 * Sums the areas of used blocks only, so blocks sitting unused at (0,0) add nothing.
	 */
	private int calculateArea(Vector source)
	{
		int count = 0;
		Plokste tmp = null;

		for(int i=0; i<source.size(); i++)
		{
			tmp = (Plokste)source.elementAt(i);
			if (!tmp.m_bUsed) continue;
			count += tmp.getArea();
		}
		return count;
	}
	private int calculateUsed(Vector source)
	{
		int used = 0;
		Plokste tmp = null;
		for(int i=0; i<source.size(); i++)
		{
			tmp = (Plokste)source.elementAt(i);
			if (tmp.m_bUsed) used++;
		}
		return used;
	}
}
