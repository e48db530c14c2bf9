package lt.selmera.awt;

import java.awt.Color;
import java.awt.Dimension;

/**
* A centred white-on-black text label showing some lines of information.
*/
public class Logo extends TextLabel {

/**
  * @param baseInfo the lines of text to show
  */
public Logo(String[] baseInfo) {
  super(baseInfo, CENTER);
  setBackground(Color.black);
  setForeground(Color.white);
}


public String getInfo(){
  String r = "";
  for(int i=0; i<text.length; i++) {
    // Every line, including the last, ends with "\n\r".
    r += text[i] + "\n\r";
  }
  return r;
}


public Dimension preferredSize() {
  // Adds 4 pixels below the text block.
  final int leading = 4;

  Dimension s = super.preferredSize();
  return new Dimension(s.width, s.height + leading);
}

}
