// Stand-in for Reservoir's put callback (com.anupcowkur.reservoir): answered on the main thread.
package com.anupcowkur.reservoir;

public interface ReservoirPutCallback {

    void onSuccess();

    void onFailure(Exception e);
}
