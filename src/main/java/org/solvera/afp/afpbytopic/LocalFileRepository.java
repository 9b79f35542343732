/*
 * Keeps one JSON string in an app-private file named by FILENAME and reads it back whole. Both
 * methods first require canReadAndWrite to report external storage as mounted. Both methods catch
 * every exception and only log it, so on failure a read returns null and a write changes nothing.
 */
package org.solvera.afp.afpbytopic;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LocalFileRepository {
	
	private static final String TAG = "LocalFileRepository";
	private static final String FILENAME = "topicModules.json";
	
	public String getJsonFromDisk(Context context){
		
		String json = null;
		
		if(!canReadAndWrite()){
			return json;
		}
		
		try
	    {
			FileInputStream fstream = context.openFileInput(FILENAME);
			// The buffer is sized from the file's current length, so an empty file gives an empty
			// string, not null.
			byte[] bytes = new byte[(int) fstream.getChannel().size()];
			// Read until the whole file is in the buffer
			int offset = 0;
			while (offset < bytes.length) {
				// A single read may fill only part of the buffer, so the loop keeps going until
				// the buffer is full; on -1 it stops, and offset limits the string to the bytes
				// actually read.
				int read = fstream.read(bytes, offset, bytes.length - offset);
				if (read < 0) {
					break;
				}
				offset += read;
			}
			fstream.close();
			json = new String(bytes, 0, offset);
			
	    } catch (Exception ex)
	    {
	        Log.e(TAG, ex.toString());
	    }
	    
		return json;
	}

	public void storeJsonToDisk(Context context, String json){
		
		if(!canReadAndWrite()){
			return;
		}
		
		try
	    {
			// MODE_PRIVATE replaces any earlier contents of the file instead of appending.
			FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
			fos.write(json.getBytes());
			fos.close();
			
	    } catch (Exception ex)
	    {
	        Log.e(TAG, ex.toString());
	    }
	}
	
	private boolean canReadAndWrite(){
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // We can read and write the media...
			return true;
		}
		
		return false;
	}
}
