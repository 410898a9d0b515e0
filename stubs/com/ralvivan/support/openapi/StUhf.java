// Stand-in for the UHF facade of the Senter device SDK (com.ralvivan.support.openapi.StUhf; the SDK is bundled in
// src/main/java/com/ralvivan but lacks this facade and about 250 other classes, so that tree stays out of the build):
// only the members the app's Senter D2 reader calls.
package com.ralvivan.support.openapi;

public abstract class StUhf {
    public enum InterrogatorModel { InterrogatorModelD2 }

    public static StUhf getUhfInstance(InterrogatorModel model) { throw new RuntimeException("Stub!"); }

    public boolean init() { throw new RuntimeException("Stub!"); }

    public <T> T getInterrogatorAs(Class<T> interrogatorInterface) { throw new RuntimeException("Stub!"); }

    public static class EPC {
        public byte[] getBytes() { throw new RuntimeException("Stub!"); }
    }

    public static class UII {
        public EPC getEpc() { throw new RuntimeException("Stub!"); }
    }

    public static class InterrogatorModelDs {
        public static class UmdFrequencyPoint {
        }

        public static class UmdRssi {
        }

        public enum UmdErrorCode { }

        public interface UmdOnIso18k6cRealTimeInventory {
            void onTagInventory(UII uii, UmdFrequencyPoint frequencyPoint, int antennaId, UmdRssi rssi);

            void onFinishedSuccessfully(int antennaId, int readRate, int totalRead);

            void onFinishedWithError(UmdErrorCode error);
        }

        public interface InterrogatorModelD2 {
            void iso18k6cRealTimeInventory(int powerDbm, UmdOnIso18k6cRealTimeInventory callback);
        }
    }
}
