package api.response;

/**
 * The status file the app fetches to check the in-app purchase service; no field of it is read.
 */
public final class StatusResponse {
}
