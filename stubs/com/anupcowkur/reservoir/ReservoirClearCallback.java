// Stand-in for Reservoir's clear callback (com.anupcowkur.reservoir): answered on the main thread.
package com.anupcowkur.reservoir;

public interface ReservoirClearCallback {

    void onSuccess();

    void onFailure(Exception e);
}
