// Stand-in for the TSL ASCII protocol library (device vendor library, not on Maven Central; only device/Reader.java is bundled in src/main/java): only the members the app and Reader call.
package com.uk.tsl.utils;

public class Observable<T> {
    public interface Observer<T> {
        void update(Observable<T> observable, T value);
    }

    public Observable() { throw new RuntimeException("Stub!"); }

    public void addObserver(Observer<T> observer) { throw new RuntimeException("Stub!"); }
    public void removeObserver(Observer<T> observer) { throw new RuntimeException("Stub!"); }
    public void setChanged() { throw new RuntimeException("Stub!"); }
    public void notifyObservers(T value) { throw new RuntimeException("Stub!"); }
}
