/*
 * Realm-backed RecyclerView adapter base that can add a loading row above and below the items of
 * an ordered Realm collection. The superclass holds and live-updates the data, while this class
 * adds one row for each active loading flag in getItemCount and shifts positions in
 * onBindViewHolder to match. Subclasses create holders, fill item rows in updateCellViews and draw
 * loading rows in showProgressBar. Callers toggle the flags through the add and remove progress
 * methods, which also send the insert or remove notifications.
 */
package de.oblenia.vopm.ui.adapter;

import android.view.ViewGroup;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;
import io.realm.RealmRecyclerViewAdapter;

public abstract class AbstractRealmRecyclerViewAdapter<T extends RealmModel, U extends AbstractViewHolder>
        extends RealmRecyclerViewAdapter<T, U> {

  private final boolean hasHeaderView;
  protected final boolean hasFooterView;

  protected boolean isLoadingDown;
  protected boolean isLoadingUp;

  public boolean isLoadingDown() {
    return isLoadingDown;
  }

  public boolean isLoadingUp() {
    return isLoadingUp;
  }

  public AbstractRealmRecyclerViewAdapter(OrderedRealmCollection<T> listItems) {
    this(listItems, false, false);
  }

  public AbstractRealmRecyclerViewAdapter(OrderedRealmCollection<T> listItems, boolean hasFooterView) {
    this(listItems, hasFooterView, false);
  }

  public AbstractRealmRecyclerViewAdapter(OrderedRealmCollection<T> listItems, boolean hasFooterView, boolean hasHeaderView) {
    // The true flag makes the superclass refresh the list by itself whenever the collection
    // changes.
    super(listItems, true);
    this.hasFooterView = hasFooterView;
    this.hasHeaderView = hasHeaderView;
  }

  /**
   * Adds a progress footer to the listview
   */
  public void addProgressFooter() {
    // The footer row goes at the index equal to the data count, just past the last item.
    notifyItemInserted(super.getItemCount());
    isLoadingDown = true;
  }

  /**
   * Removes the progress footer from the listview
   */
  public void removeProgressFooter() {
    isLoadingDown = false;
    notifyItemRemoved(super.getItemCount());
  }

  /**
   * Adds a progress header to the listview
   */
  public void addProgressHeader() {
    notifyItemInserted(0);
    isLoadingUp = true;
  }

  /**
   * Removes the progress header from the listview
   */
  public void removeProgressHeader() {
    isLoadingUp = false;
    notifyItemRemoved(0);
  }

  @Override
  @SuppressWarnings("unchecked")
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
      // Example: 5 items with header and footer loading gives 7 rows; position 6 becomes 5, fails
      // this test and falls to the footer branch.
      if (position < super.getItemCount()) {
        updateCellViews(holder, (T) getData().get(position), position);
      } else {
        if (shouldPageDown()) {
          //Show progress bar at the bottom
          showProgressBar(holder, position);
        }
      }
    }
  }

  private boolean shouldPageUp() {
    return hasHeaderView && !containsFirstPage() && isLoadingUp();
  }

  protected boolean containsFirstPage() {
    return !hasHeaderView;
  }

  @Override
  public int getItemCount() {
    // Loading rows are only counted when the collection is non-empty, so an empty list shows no
    // row at all.
    int itemCount = super.getItemCount();
    if (itemCount > 0 && shouldPageDown()) {
      itemCount += 1;
    }
    if (itemCount > 0 && shouldPageUp()) {
      itemCount += 1;
    }
    return itemCount;
  }

  private boolean shouldPageDown() {
    return hasFooterView && isLoadingDown();
  }

  @Override
  public abstract U onCreateViewHolder(final ViewGroup parent, int viewType);

  protected abstract void updateCellViews(U holder, T item, int position);

  protected abstract void showProgressBar(U holder, int position);
}
