/*
 * Activity class that inherits all of its behavior unchanged from MainApp.
 */
package com.bridanor.englishtests;

import com.bridanor.englishtestslib.MainApp;

public class Main extends MainApp
{
}
