/*
 * Keeps app-wide navigation and login state in static fields. List screens store the selected
 * topic module, subheading or document here before starting the next screen, which reads it back.
 * It also holds an authorized flag and a count of authorization attempts. These values last only
 * as long as the process and start as null, false and zero.
 */
package org.solvera.afp.afpbytopic;

public class State {
	
	private static boolean authorized;
	private static int authorizationAttempts;
	private static TopicModule activeTopicModule;
	private static SubHeading activeSubHeading;
	private static Document activeDocument;
	
	public static void setActiveTopicModule(TopicModule _topicModule){
		activeTopicModule = _topicModule;
	}
	
	public static TopicModule getActiveTopicModule(){
		return activeTopicModule;
	}	
	
	public static void setActiveSubHeading(SubHeading _subHeading){
		activeSubHeading = _subHeading;
	}	
	
	public static SubHeading getActiveSubHeading(){
		return activeSubHeading;
	}	
	
	public static void setActiveDocument(Document _document){
		activeDocument = _document;
	}	
	
	public static Document getActiveDocument(){
		return activeDocument;
	}
	
	public static void setAuthorized(boolean _authorized){
		authorized = _authorized;
	}	
	
	public static boolean isAuthorized(){
		return authorized;
	}	
	
	public static void addAuthorizationAttempt(){
		// The count has no upper limit of its own; only resetAuthorizationAttempts sets it back to
		// zero.
		authorizationAttempts++;
	}
	
	public static int getAuthorizationAttempts(){
		return authorizationAttempts;
	}
	
	public static void resetAuthorizationAttempts(){
		authorizationAttempts = 0;
	}

}
