/* Stand-in for the OAID SDK's native library, libmsaoaidsec: empty, so that
   System.loadLibrary("msaoaidsec") finds it; the build makes it into target/native. */
