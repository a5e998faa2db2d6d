/*
 * Abstract base for a location card. It keeps the card, the title and subtitle texts, the action
 * button and the flag image passed by a subclass, and holds the LocationItem that subclasses set
 * through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import api.response.LocationItem;

public abstract class LocationCardBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final ImageView flagImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final MaterialCardView cardView;
    /**
     * Written by setModel in the concrete bindings and read at the start of each executeBindings()
     * pass, after the dirty flags are taken.
     */
    public LocationItem model;

    public LocationCardBinding(Object obj, View view, int localFieldCount, Barrier barrier, MaterialButton materialButton, ImageView imageView, TextView textView, MaterialCardView materialCardView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.actionButton = materialButton;
        this.flagImage = imageView;
        this.titleText = textView;
        this.cardView = materialCardView;
        this.subtitleText = textView2;
    }

    public abstract void setModel(LocationItem locationItem);
}
