/*
 * Persists two long values in one file on the SD card, each as a fixed record with a marker int on
 * both sides. Callers use the shared getInstance object and pair savePrimary with readPrimary, or
 * saveSecondary with readSecondary. Every failure is swallowed, and a failed read reports -1.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

class DualRecordStore {
    String fileName = "firll.dat";
    int magicNumber = 0xc5c;

    int primaryOffset = 0;
    /**
     * Each record is 16 bytes (int, long, int), so offset 20 keeps the second record clear of the
     * first, which spans bytes 0..15.
     */
    int secondaryOffset = 20;

    private long readValue(int proposedMagicNumberOffset)
    {
        // Stays -1 when the SD path is null, when the file is too short (readInt throws at end of
        // file), or when the markers differ.
        long result = -1;

        String sdCardPath = LocationFlags.getSdCardPath();

        if (sdCardPath != null) {
            String filePath = sdCardPath + File.separator + this.fileName;

            try {
                RandomAccessFile file = new RandomAccessFile(filePath, "rw");

                file.seek(proposedMagicNumberOffset);
                int startMagicNumber = file.readInt();
                long value = file.readLong();
                int endMagicNumber = file.readInt();

                file.close();

                // The record is accepted when its two markers agree with each other; neither is
                // compared against magicNumber.
                if (startMagicNumber == endMagicNumber) {
                    result = value;
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        return result;
    }

    static DualRecordStore instance;

    public static DualRecordStore getInstance()
    {
        if (instance == null) {
            instance = new DualRecordStore();
        }

        return instance;
    }

    private void writeValue(int proposedMagicNumberOffset, long serial)
    {
        String sdCardPath = LocationFlags.getSdCardPath();

        if (sdCardPath != null) {
            String filePath = sdCardPath + File.separator + this.fileName;

            try {
                // Mode "rw" creates the file if it is absent, and seeking past its end then
                // writing extends it.
                RandomAccessFile file = new RandomAccessFile(filePath, "rw");

                file.seek(proposedMagicNumberOffset);
                file.writeInt(magicNumber);
                file.writeLong(serial);
                file.writeInt(magicNumber);

                file.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public void savePrimary(long serial)
    {
        writeValue(primaryOffset, serial);
    }

    public long readPrimary()
    {
        return readValue(primaryOffset);
    }

    public void saveSecondary(long serial)
    {
        writeValue(secondaryOffset, serial);
    }

    public long readSecondary()
    {
        return readValue(secondaryOffset);
    }
}
