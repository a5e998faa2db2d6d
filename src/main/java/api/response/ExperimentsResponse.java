package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The experiments the user takes part in, each a name and the group drawn for the user.
 */
public final class ExperimentsResponse {
    @SerializedName("experiments")
    private ArrayList<Experiment> experiments;

    public final ArrayList<Experiment> getExperiments() {
        return experiments;
    }
}
