package lt.selmera.awt;

/**
* CardSelectors tell their listeners when their chosen page changes,
* which means that the card layout's content changes.
* Thus, some components may sometimes need to be enabled or disabled,
* so the management can be put in a listener.
*/
public interface CardSelectorListener {
/**
  * Called when the selected page changes.
  * @param page the number of the newly selected page
  */
public void pageChanged(int page);

}
