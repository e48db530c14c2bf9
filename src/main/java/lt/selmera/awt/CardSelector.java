package lt.selmera.awt;

import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

/**
 This component allows to move from one page to another, where each
 page is represented by a Card in a CardLayout.
 Each CardSelectorListener will be notified whenever a tab is
 selected.
*/
public class CardSelector extends Canvas {

  private String[] pages;
  private boolean[] pageEnabled;
  private Vector listeners;

  private Container container;
   private int selectedPage;
   public CardSelector(Container container, String[] pages) {
    super();
    listeners = new Vector();
    this.container = container;
    this.pages = pages;
    // Every page starts enabled.
    pageEnabled = new boolean[this.pages.length];
    for(int i=0; i<pageEnabled.length; i++) {
      pageEnabled[i] = true;
    }
    // The background is set on the card container, not on the selector.
    this.container.setBackground(Color.lightGray);
  }

/**
  * Adds a specified CardSelectorListener to the receiver, so that it will
  * be notified of page changes.
  * @param listener a CardSelectorListener
 */
public void addPageChangeListener(CardSelectorListener listener) {
  listeners.addElement(listener);
}

public final void disablePage(String page) {
  enablePage(page, false);
}

/**
 * A tab is its title width plus tabExtraWidth plus two slopes. With a 40 px title it is 65 px
 * wide, and the next tab starts 61 px later because of the -4 spacing, so tabs overlap.
 */
final private int tabExtraWidth = 15;
final private int tabSlope = 5;
final private int tabSpacing = -4;

void drawTab(Graphics g, int tabLeft, String title,
             boolean isSelected, boolean isEnabled) {
  Rectangle innerBounds = bounds();
  FontMetrics metrics = g.getFontMetrics();
  int strWidth = metrics.stringWidth(title);
  // The selected tab rises 2 px higher than the others.
  int tabTop = isSelected?2:4;
  Polygon tab = new Polygon();
  tab.addPoint(tabLeft, innerBounds.height);
  tab.addPoint(tabLeft + tabSlope, tabTop);
  tab.addPoint(tabLeft + strWidth + tabExtraWidth +
               tabSlope, tabTop);
  tab.addPoint(tabLeft + strWidth + tabExtraWidth +
               2*tabSlope, innerBounds.height);

  // fill it
  g.setColor(Color.lightGray);
  g.fillPolygon(tab);

  // highlight it
  g.setColor(Color.white);
  g.drawLine(tabLeft +     0+1, innerBounds.height,
             tabLeft +   tabSlope+1, tabTop);
  g.drawLine(tabLeft + tabSlope+1, tabTop+1,
             tabLeft + strWidth + tabExtraWidth +   tabSlope+1, tabTop+1);

  // darken it
  g.setColor(Color.darkGray);
  g.drawLine(
     tabLeft + strWidth + tabExtraWidth +   tabSlope-1, tabTop,
     tabLeft + strWidth + tabExtraWidth + 2*tabSlope-1, innerBounds.height
  );
  g.setColor(Color.black);

  // draw a dark outline
  g.drawPolygon(tab);

  // draw the title
  if(isEnabled) {
    g.setColor(Color.black);
    // A disabled title is drawn white, offset 1 px right and down, then gray on top, which gives
    // an engraved look.
    g.drawString(title, tabLeft + tabSlope+7,
                 tabTop + metrics.getHeight());
  } else {
    g.setColor(Color.white);
    g.drawString(title, tabLeft + tabSlope+7,
                 tabTop + metrics.getHeight());
    g.setColor(Color.gray);
    g.drawString(title, tabLeft + tabSlope+6,
                 tabTop + metrics.getHeight()-1);
  }
}
public final void enablePage(String page) {
  enablePage(page, true);
}

/**
 * Matches by title, so every page with that title changes. An unknown title only causes a repaint.
 */
public void enablePage(String page, boolean enable) {
  for(int i = 0; i<pages.length; i++) {
    if(pages[i].equals(page)) {
      pageEnabled[i] = enable;
    }
  }
  repaint();
}


public boolean isFocusTraversable() {
  return true;
}


public boolean mouseDown(Event evt, int x, int y) {
  requestFocus();
  Graphics g = getGraphics();
  FontMetrics metrics = g.getFontMetrics();
  g.dispose();
  // tabLeft ends each pass at the start of the next tab, so a click in an overlap selects the left
  // tab. A click past the last tab is not handled.
  int tabLeft = 0;
  for(int i = 0; i<pages.length; i++) {
    tabLeft += metrics.stringWidth(pages[i]) +
               tabExtraWidth + 2*tabSlope + tabSpacing;
    if(x < tabLeft) {
      turnToPage(i); return true;
    }
  }
  return false;
}


public void paint(Graphics g) {
  Rectangle innerBounds = bounds();
  Rectangle clipBounds = g.getClipRect();
  g.clearRect(clipBounds.x, clipBounds.y, clipBounds.width,
              clipBounds.height);
  FontMetrics metrics = g.getFontMetrics();
  // If the selected index is out of range, the final drawTab call below fails on
  // pages[selectedPage].
  int tabLeft = 0, tabSelectedLeft = tabLeft;
  for(int i = 0; i<pages.length; i++) {
    if(i != selectedPage) {
      drawTab(g, tabLeft, pages[i], false, pageEnabled[i]);
    } else {
      tabSelectedLeft = tabLeft;
    }
    tabLeft += tabSpacing + tabWidth(metrics, i);
  }
  // draw the selected tab last, above all others
  drawTab(g, tabSelectedLeft, pages[selectedPage], true, true);

  // draw highlight
  g.setColor(Color.white);
  // The base line stops at the selected tab and resumes at its right edge, leaving a gap so the
  // tab looks joined to the page below.
  g.drawLine(0, innerBounds.height - 1, tabSelectedLeft,
             innerBounds.height - 1);
  // draw darkness
  g.setColor(Color.black);
  g.drawLine(0, innerBounds.height - 2, tabSelectedLeft,
             innerBounds.height - 2);
  int tabSelectedRight = tabSelectedLeft +
       tabWidth(metrics, selectedPage);

  // add a dark and light line right of the selected tab
  g.setColor(Color.white);
  g.drawLine(tabSelectedRight, innerBounds.height - 1,
             innerBounds.width, innerBounds.height - 1);
  g.setColor(Color.black);
  g.drawLine(tabSelectedRight, innerBounds.height - 2,
             innerBounds.width, innerBounds.height - 2);
}


/**
 * Uses the same width sum as mouseDown. The height is 1.5 times the font height.
 */
public Dimension preferredSize() {
  Graphics g = getGraphics();
  FontMetrics metrics = g.getFontMetrics();
  g.dispose();
  int width = 0;
  for(int i = 0; i<pages.length; i++) {
    width += metrics.stringWidth(pages[i]) +
             tabExtraWidth + 2*tabSlope + tabSpacing;
  }
  return new Dimension(
    width,
    metrics.getHeight()*3/2
  );
}


// returns horizontal size of a page tab
public int tabWidth(FontMetrics metrics, int page) {
  return metrics.stringWidth(pages[page]) +
         tabExtraWidth + 2*tabSlope;
}

/**
 * Turns to the selected page, showing only it out of all the
 * Cards.
 * @param page the number of the card we want to turn to. 0 is the first.
 */
public void turnToPage(int page) {
  // A disabled page or the current page is ignored: no card switch, no repaint and no listener
  // call. Since selectedPage starts at 0, turning to page 0 first does nothing.
  if(!pageEnabled[page] || page == selectedPage) { return; }
  selectedPage = page;
  // Requires the container to use a CardLayout whose cards are named by the page titles.
  ((CardLayout) container.getLayout()).show(container, pages[page]);
  repaint();
  // Listeners run in the order they were added, after the repaint request.
  for(int i=0; i < listeners.size(); i++) {
    ((CardSelectorListener) listeners.elementAt(i)).pageChanged(page);
  }
}
}
