/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this project:
 * no registry serves the 2.x API the app is written against. Only what the app calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a list that shows items of several kinds: the kind is its view type.
 */
public interface MultiItemEntity {

    int getItemType();
}
