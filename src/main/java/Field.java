/**
 * Holds one mutable text value, starting empty, read and replaced through its accessors.
 */
class Field {

    String txt = new String();
    
    Field() {}
    Field( String txt) {super(); setText( txt);}
    
    public String getText() {
        return txt;
    }
    public void setText( String txt) {
        this.txt = txt;
    }
}
