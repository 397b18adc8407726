// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which Maven Central does
// not serve: a task completed through a TaskCompletionSource, with its listeners and continuations.
// Only the members the app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
