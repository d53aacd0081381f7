// Stand-in for Reservoir's get callback (com.anupcowkur.reservoir): answered on the main thread.
package com.anupcowkur.reservoir;

public interface ReservoirGetCallback<T> {

    void onSuccess(T object);

    void onFailure(Exception e);
}
