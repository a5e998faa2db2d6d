package tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CitiesBinding;

import com.gartedex.ui.locations.ui.cities.CitiesFragment;

/**
 * Posted by the cities screen's overlay click: brings the city list back to its first row once
 * the click has returned.
 */
public final class CitiesScrollTask implements Runnable {
    public final CitiesFragment fragment;

    public CitiesScrollTask(CitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CitiesBinding binding = fragment.getBinding2();
        RecyclerView list = binding != null ? binding.recyclerView : null;
        if (list != null) {
            list.scrollToPosition(0);
        }
    }
}
