package de.oblenia.vopm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for a plain List, with an optional progress row above or below the items;
 * subclasses bind items and progress rows.
 */
public abstract class AbstractListAdapter<T, U extends AbstractViewHolder> extends RecyclerView.Adapter<U> {

  private final boolean hasHeaderView;
  protected final boolean hasFooterView;

  protected boolean isLoadingDown;
  protected boolean isLoadingUp;

  protected List<T> listItems;

  public List<T> getListItems() {
    return listItems;
  }

  public boolean isLoadingDown() {
    return isLoadingDown;
  }

  public boolean isLoadingUp() {
    return isLoadingUp;
  }

  public AbstractListAdapter(List<T> listItems) {
    this(listItems, false, false);
  }

  public AbstractListAdapter(List<T> listItems, boolean hasFooterView) {
    this(listItems, hasFooterView, false);
  }

  public AbstractListAdapter(List<T> listItems, boolean hasFooterView, boolean hasHeaderView) {
    this.listItems = listItems;
    this.hasFooterView = hasFooterView;
    this.hasHeaderView = hasHeaderView;
  }

  /**
   * Clears the list of items
   */
  public void clear() {
    // Replaces the list instead of clearing it, so a list passed in by the caller is left
    // untouched; both loading flags reset so no stale progress row is counted.
    listItems = new ArrayList<>();
    notifyDataSetChanged();
    isLoadingDown = false;
    isLoadingUp = false;
  }

  /**
   * Updates the list of items
   *
   * @param listItems list items to display
   */
  public void updateListItems(List<T> listItems) {
    this.listItems = listItems;
    notifyDataSetChanged();
  }

  /**
   * Adds a list of items to the end of the list of items
   *
   * @param items items to add
   */
  public void addListItemsEnd(List<T> items) {
    // An empty batch is skipped so no zero-length range is reported.
    if (!items.isEmpty()) {
      listItems.addAll(items);
      // Start index is the old size plus header offset, e.g. 10 items plus 3 added gives an insert
      // at 10 with count 3.
      notifyItemRangeInserted(listItems.size() - items.size() + getHeaderOffset(), items.size());
    }
  }

  /**
   * Adds a list of items to the start of the list of items
   *
   * @param items items to add
   */
  public void addListItemsStart(List<T> items) {
    listItems.addAll(0, items);
    notifyItemRangeInserted(getHeaderOffset(), items.size());
  }

  /**
   * Adds a single item to the end of the list of items
   *
   * @param item item to add
   */
  public void addItem(T item) {
    listItems.add(item);
    notifyItemInserted(listItems.size() - 1 + getHeaderOffset());
  }

  /**
   * Adds a progress footer to the listview
   */
  public void addProgressFooter() {
    // The footer sits right after the last item; the index is taken before the flag changes
    // getItemCount.
    notifyItemInserted(listItems.size() + getHeaderOffset());
    isLoadingDown = true;
  }

  /**
   * Removes the progress footer from the listview
   */
  public void removeProgressFooter() {
    // The flag is cleared first so the count already excludes the footer when the removal is
    // reported.
    isLoadingDown = false;
    notifyItemRemoved(listItems.size() + getHeaderOffset());
  }

  /**
   * Adds a progress header to the listview
   */
  public void addProgressHeader() {
    notifyItemInserted(getHeaderOffset());
    isLoadingUp = true;
  }

  /**
   * Removes the progress header from the listview
   */
  public void removeProgressHeader() {
    isLoadingUp = false;
    notifyItemRemoved(getHeaderOffset());
  }

  @Override
  public void onBindViewHolder(U holder, int position) {
    if (position == 0 && shouldPageUp()) {
      // Lade progress bar für Seite 0
      showProgressBar(holder, position);
    } else {
      if (shouldPageUp()) {
        // Only if the progress bar is shown position has to changed.
        // Otherwise the first item is displayed twice.
        position -= 1;
      }
      // Positions at or past the list size are the footer slot; with no footer loading, nothing is
      // bound there.
      if (position < listItems.size()) {
        updateCellViews(holder, listItems.get(position), position);
      } else {
        if (shouldPageDown()) {
          //Show progress bar at the bottom
          showProgressBar(holder, position);
        }
      }
    }
  }

  private boolean shouldPageUp() {
    // Because containsFirstPage returns !hasHeaderView by default, this is true only with a
    // header, loading up, and a subclass override that reports the first page as missing.
    return hasHeaderView && !containsFirstPage() && isLoadingUp();
  }

  protected boolean containsFirstPage() {
    return !hasHeaderView;
  }

  @Override
  public int getItemCount() {
    int itemCount = listItems.size();
    // Progress rows are counted only when at least one item exists, so an empty list shows no
    // spinner even while loading.
    if (itemCount > 0 && shouldPageDown()) {
      itemCount += 1;
    }
    if (itemCount > 0 && shouldPageUp()) {
      itemCount += 1;
    }
    return itemCount;
  }

  protected boolean shouldPageDown() {
    return hasFooterView && isLoadingDown();
  }

  /**
   * Always 0 here; subclasses that override it shift every reported insert and remove index.
   */
  public int getHeaderOffset() {
    return 0;
  }

  @Override
  public abstract U onCreateViewHolder(final ViewGroup parent, int viewType);

  protected abstract void updateCellViews(U holder, T item, int position);

  protected abstract void showProgressBar(U holder, int position);
}
