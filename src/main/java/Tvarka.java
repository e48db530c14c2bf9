import java.io.BufferedReader;
import java.io.IOException;
import java.util.Random;
import java.util.StringTokenizer;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * A school week's timetable. The data file has one row a line: teacher;subject;class;lessons a
 * week. f(p) builds K timetables, each lesson going to a random free period with probability
 * p.x[0], else to the first free one, and keeps the best in Mokytojai0. The value is the number
 * of gaps in the teachers' days plus PENALTY for each lesson that found no period.
 */
public class Tvarka extends AbstractTask implements TaskWithAnalyzers
{
    static final int ROWS = 64 ;
    static final int DAYS = 5 ;
    static final int PERIODS = 7 ;
    static final int WIDTH = 3 + DAYS*PERIODS ;
    static final String GAP = "X" ;
    public static final double PENALTY = 1000 ;

    /**
     * Per row: teacher, subject, class, then the 35 periods (the class, GAP or ""). The analyzer
     * locks it while it copies, so f fills it in place under the same lock.
     */
    public String Mokytojai0[][] = new String[ROWS][WIDTH] ;
    public String data_url ;
    public int K = 10 ;

    private TvarkaDomain domain = new TvarkaDomain();
    private Random rnd = new Random();
    private String loaded_url = null ;
    private String rows[][] = new String[0][] ;
    private int lessons[] = new int[0] ;

    public static Tvarka stTvarka = null ;

    public static Tvarka getTvarka()
    {
        return stTvarka ;
    }

    public Tvarka()
    {
        data_url = GlobalTools.getCodeBase() + "tvarka_data.txt" ;
        clear( Mokytojai0 );
        // The analyzer takes the task created last.
        stTvarka = this ;
    }

    public Class[] analyzers() throws ClassNotFoundException
    {
        return new Class[] { Class.forName("TvarkaAnalyser") };
    }

    public void customize( PropertyManager pm )
    {
        pm.add( new UrlProperty( "URL of data file", new TvarkaDataUrlProvider(this) ) );
        pm.add( new IntProperty( "K (timetables per point)", new TvarkaIntProvider(this), 1, 1000 ) );
    }

    public Domain domain()
    {
        return domain ;
    }

    public IResult f( Point p )
    {
        // The file is read again only when data_url has changed.
        if ( !data_url.equals( loaded_url ) ) read();
        String best[][] = null ;
        double best_value = 0 ;
        for ( int k=0; k<K; k++ ) {
            String t[][] = new String[ROWS][WIDTH] ;
            double v = PENALTY * build( t, p.x[0] ) + gaps( t ) ;
            if ( best == null || v < best_value ) {
                best = t ;
                best_value = v ;
            }
        }
        synchronized( Mokytojai0 ) {
            for ( int i=0; i<ROWS; i++ )
                System.arraycopy( best[i], 0, Mokytojai0[i], 0, WIDTH );
        }
        return new SimpleResult( best_value );
    }

    private void read()
    {
        loaded_url = data_url ;
        String r[][] = new String[ROWS][] ;
        int l[] = new int[ROWS] ;
        int n = 0 ;
        try {
            BufferedReader in = new BufferedReader( GlobalTools.getInputStreamReader( data_url ) );
            String line ;
            // Lines without four fields are skipped; rows after the 64th are left out.
            while ( n < ROWS && ( line = in.readLine() ) != null ) {
                StringTokenizer st = new StringTokenizer( line, ";" );
                if ( st.countTokens() < 4 ) continue ;
                r[n] = new String[] { st.nextToken().trim(), st.nextToken().trim(), st.nextToken().trim() } ;
                l[n] = Integer.parseInt( st.nextToken().trim() );
                n++ ;
            }
            in.close();
        } catch ( IOException ex ) {
            GlobalTools.showError( "Tvarka: cann't read " + data_url );
        }
        rows = new String[n][] ;
        lessons = new int[n] ;
        System.arraycopy( r, 0, rows, 0, n );
        System.arraycopy( l, 0, lessons, 0, n );
    }

    private static void clear( String t[][] )
    {
        for ( int i=0; i<ROWS; i++ )
            for ( int j=0; j<WIDTH; j++ )
                t[i][j] = "" ;
    }

    /**
     * Places every lesson of every row in t; returns the number of lessons that found no period.
     */
    private int build( String t[][], double prob )
    {
        clear( t );
        int unplaced = 0 ;
        int free[] = new int[DAYS*PERIODS] ;
        for ( int r=0; r<rows.length; r++ ) {
            t[r][0] = rows[r][0] ;
            t[r][1] = rows[r][1] ;
            t[r][2] = rows[r][2] ;
            for ( int l=0; l<lessons[r]; l++ ) {
                int m = 0 ;
                for ( int s=0; s<DAYS*PERIODS; s++ )
                    if ( isFree( t, r, s ) ) free[m++] = s ;
                if ( m == 0 ) {
                    unplaced++ ;
                    continue ;
                }
                int s = rnd.nextDouble() < prob ? free[ rnd.nextInt(m) ] : free[0] ;
                t[r][3+s] = rows[r][2] ;
            }
        }
        return unplaced ;
    }

    /** True when neither the teacher nor the class of row r has a lesson in period s. */
    private boolean isFree( String t[][], int r, int s )
    {
        for ( int q=0; q<rows.length; q++ )
            if ( t[q][3+s].length() > 0
                 && ( rows[q][0].equals( rows[r][0] ) || rows[q][2].equals( rows[r][2] ) ) )
                return false ;
        return true ;
    }

    private boolean busy( String t[][], String teacher, int s )
    {
        for ( int q=0; q<rows.length; q++ )
            if ( rows[q][0].equals( teacher ) && t[q][3+s].length() > 0 ) return true ;
        return false ;
    }

    /**
     * Marks GAP in each teacher's first row at every free period between two lessons of a day;
     * returns the number of marks.
     */
    private int gaps( String t[][] )
    {
        int count = 0 ;
        for ( int r=0; r<rows.length; r++ ) {
            boolean first = true ;
            for ( int q=0; q<r; q++ )
                if ( rows[q][0].equals( rows[r][0] ) ) first = false ;
            if ( !first ) continue ;
            for ( int d=0; d<DAYS; d++ ) {
                int lo = -1, hi = -1 ;
                for ( int j=0; j<PERIODS; j++ )
                    if ( busy( t, rows[r][0], d*PERIODS+j ) ) {
                        if ( lo < 0 ) lo = j ;
                        hi = j ;
                    }
                for ( int j=lo+1; j<hi; j++ )
                    if ( !busy( t, rows[r][0], d*PERIODS+j ) ) {
                        t[r][3+d*PERIODS+j] = GAP ;
                        count++ ;
                    }
            }
        }
        return count ;
    }
} // end_of_class Tvarka
