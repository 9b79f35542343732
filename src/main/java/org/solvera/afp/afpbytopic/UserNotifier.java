/*
 * Shows a message briefly as a short toast on the given context.
 */
package org.solvera.afp.afpbytopic;

import android.content.Context;
import android.widget.Toast;

public class UserNotifier
{
	public static void Notify(Context context, String message)
	{
		Toast.makeText(context , message, Toast.LENGTH_SHORT).show();
	}
}
