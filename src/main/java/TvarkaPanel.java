/*
 * Renders a Tvarka's Mokytojai0 table as a fixed-width text grid in a scrollable monospaced text
 * area. TvarkaModified runs three steps in order: FieldsFill copies the table into a fresh Field
 * matrix, FieldsAlign pads each cell with StrLenN, and FieldsToString joins the rows into text.
 * The matrix f and its sizes H and W stay on the panel for later export. Until the first non-null
 * Tvarka arrives, f is null and H and W are -1.
 */
import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class TvarkaPanel extends javax.swing.JPanel
{
    JTextArea txtArea = new JTextArea();
    int H ;
    int W ;
    Field f[][] ;

    TvarkaPanel()
    {
            JScrollPane scr = new JScrollPane(txtArea);
            H = -1;
            W = -1;
            setLayout( new BorderLayout() );
            Font font= new Font("Courier", Font.PLAIN, 12);
            txtArea.setFont(font);
            txtArea.setText("You must select and start Tvarka task first.");
            add( scr, BorderLayout.CENTER );
    }

    void FieldsAlign( Field[][] f, int H, int W )
    {
        // Columns 0 to 3 are left-aligned to widths 3, 20, 15 and 5, and every later column is
        // right-aligned to width 6.
        int col_width[] = new int[4] ;
        col_width[0] = 3 ;
        col_width[1] = 20 ;
        col_width[2] = 15 ;
        col_width[3] = 5 ;
        for ( int j=0; j<4; j++ )
            for ( int i=0; i<H; i++ )
       	        f[i][j].setText( StrLenN( f[i][j].getText(), col_width[j], 0 ) );

        {
            int col_width0=6 ;
            for ( int j=4; j<W; j++ )
                for ( int i=0; i<H; i++ )
                    f[i][j].setText( StrLenN( f[i][j].getText(), col_width0, 1 ) );
        }
    }

    // XXX(synch), see: TvarkaPanel::TvarkaModified()
    void FieldsFill( Field[][] f, int H, int W, Tvarka t )
    {
        // Any other code synchronizing on the same array waits until the whole copy is done.
        synchronized(t.Mokytojai0)
        {
        java.lang.String[][] t_f = t.Mokytojai0 ;
        f[0][0] = new Field( "Nr." );
        f[0][1] = new Field( "Mokytojas" );
        f[0][2] = new Field( "Dalykas" );
        f[0][3] = new Field( "Klase" );
        // Day i, period j maps to column 4 + (i-1)*PERIODS + (j-1), so day 1 period 1 lands in
        // column 4 with label 1P1.
        for ( int i=1; i<=Tvarka.DAYS; i++ )
          for ( int j=1; j<=Tvarka.PERIODS; j++ )
            f[0][  4 +   (i-1)*Tvarka.PERIODS +j  -1 ] = new Field( Integer.toString(i) +"P"+Integer.toString(j) );

        for ( int j=1; j<H; j++ ) {
            f[j][0] = new Field( Integer.toString(j) );
            // Row j takes table row j-1, and table column c goes to grid column c+1 because grid
            // column 0 holds the row number. The table therefore needs at least H-1 rows of W-1
            // entries.
            f[j][1] = new Field( t_f[j-1][0] );
            f[j][2] = new Field( t_f[j-1][1] );
            f[j][3] = new Field( t_f[j-1][2] );
            for ( int i=4; i<W; i++ )
              f[j][i] = new Field( t_f[j-1][i-1] );
        }
        }
    } // end_of_FieldsFill()

    String FieldsToString( Field[][] f, int H, int W, boolean addHeader, boolean addNumbers )
    {
        String S= new String() ;
        for ( int j=0; j<H; j++ )
        {
            // With addHeader false, row 0 is skipped. With addNumbers false, column 0 (the numbers)
            // is skipped. Every row ends with CRLF.
            if ( j==0 & !addHeader )   continue ;
            for ( int i=0; i<W; i++ )
            {
                if ( i==0 & !addNumbers )   continue ;
                S = S + f[j][i].getText() +" " ;
            }
            S = S +"\r\n" ;
        }
        return S ;
    }

    public static String StrLenN( String s, int N, int aligment )
    {
        String s1 = new String() ;
        // Strings already N or longer get no padding and are returned unchanged. StrLenN("ab", 5,
        // 1) gives three spaces then "ab".
        for ( int i=1; i<=N -s.length(); i++ )
          s1 = s1 +" " ;
        if (aligment == 0 ) return ( s +s1 );
        else                return ( s1 +s );
    }

    void TvarkaChanged( Tvarka t )
    {
        TvarkaModified( t );
    }


    // XXX(synch)
    void TvarkaModified( Tvarka t0 )
    {
        if ( t0 == null ) return ;
        // The grid size is fixed at 65 rows by 39 columns, whatever the table holds, and each call
        // replaces f with a new matrix.
        H = 65 ;
        W = 39 ;
        f = new Field[H][W] ;
        if ( f == null ) return ;
        FieldsFill( f, H, W, t0 );
        FieldsAlign( f, H, W );
        String S= FieldsToString( f, H, W, true, true );
        txtArea.setText(S);
    } // end_of_TvarkaModified()

    String getText()
    {
        return txtArea.getText();
    }

    // class TvarkaPanel
} // end_of_TvarkaPanel.java
