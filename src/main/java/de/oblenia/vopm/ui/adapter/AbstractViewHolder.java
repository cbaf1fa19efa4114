/*
 * Base RecyclerView holder that also keeps its root view typed as a ViewGroup, returned by
 * getItemView.
 */
package de.oblenia.vopm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

  private final ViewGroup itemView;

  public ViewGroup getItemView() {
    return itemView;
  }

  public AbstractViewHolder(ViewGroup itemView) {
    super(itemView);

    this.itemView = itemView;
  }
}
