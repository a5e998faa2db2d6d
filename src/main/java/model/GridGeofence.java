package model;

/**
 * One cell of a job's grid: the square of side size metres at row and column (counted north and
 * east from the cell of the job's start location, which is row 0, column 0), with its centre.
 */
public class GridGeofence {

    public final String jobName;
    public final long row;
    public final long column;
    public final double latitude;
    public final double longitude;
    public final long size;

    public GridGeofence(String jobName, long row, long column, double latitude, double longitude, long size) {
        this.jobName = jobName;
        this.row = row;
        this.column = column;
        this.latitude = latitude;
        this.longitude = longitude;
        this.size = size;
    }

    /** Names the cell within its job, as "row:column". */
    public String getCellId() {
        return row + ":" + column;
    }

    @Override
    public String toString() {
        return "GridGeofence{job='" + jobName + "', cell=" + getCellId() + ", lat=" + latitude + ", lon=" + longitude + ", size=" + size + '}';
    }
}
