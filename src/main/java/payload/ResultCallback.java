/*
 * Routes a completion result to a RequestParams: a non-null error goes to onFailure, and otherwise
 * onSuccess receives the DelayedConnectedNotifier given at construction.
 */
package payload;

import transport.CompletionListener;

import notifier.DelayedConnectedNotifier;

import requests.RequestParams;

public final class ResultCallback implements CompletionListener {

  public final RequestParams listener;
  public final DelayedConnectedNotifier result;

  public ResultCallback(RequestParams listener, DelayedConnectedNotifier result) {
    this.listener = listener;
    this.result = result;
  }

  @Override
  public final void onComplete(Exception error) {
    if (error != null) {
      listener.onFailure(error);
    } else {
      listener.onSuccess(result);
    }
  }

}
