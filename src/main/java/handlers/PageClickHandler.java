package handlers;

/** Host of a thumbnail bar: told which page the reader clicked. */
public interface PageClickHandler
{
    void onPageClicked(int pageNumber);
}
