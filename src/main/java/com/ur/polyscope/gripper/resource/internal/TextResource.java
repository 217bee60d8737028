/*
 * Declares the gripper UI's localized texts, one method per @Key, where methods with parameters
 * return the text with those values filled in. get, contains and getKeys reach entries by key
 * string instead of through a typed method.
 */
package com.ur.polyscope.gripper.resource.internal;

import com.ur.lang.resources.Key;

/**
 * Localized texts, each looked up by its @Key.
 * A missing text comes back as a marked string rather than an exception.
 */
public interface TextResource {
  
  @Key("parameters")
  String parameters ( );
  @Key("selectAction")
  String selectAction ( );
  @Key("test")
  String test ( );
  @Key("grip")
  String grip ( );
  @Key("release")
  String release ( );
  @Key("undefined")
  String undefined ( );
  @Key("width")
  String width ( );
  @Key("force")
  String force ( );
  @Key("speed")
  String speed ( );
  @Key("vacuum")
  String vacuum ( );
  /**
   * In TextResourceImpl, action replaces the {action:String} placeholder in the text, and the
   * other methods with parameters fill placeholders named after their own parameters.
   */
  @Key("undoTestAction")
  String undoTestAction ( String action );
  @Key("gripper")
  String gripper ( );
  @Key("selectGripper")
  String selectGripper ( );
  @Key("noGrippers")
  String noGrippers ( );
  @Key("undefinedWarning")
  String undefinedWarning ( String gripperName );
  @Key("multiGripperWarning")
  String multiGripperWarning ( String gripperName );
  @Key("addAction")
  String addAction ( );
  @Key("removeAction")
  String removeAction ( );
  @Key("removeGripReleaseDetection")
  String removeGripReleaseDetection ( );
  @Key("removeGripDetection")
  String removeGripDetection ( );
  @Key("removeReleaseDetection")
  String removeReleaseDetection ( );
  @Key("addGripDetection")
  String addGripDetection ( );
  @Key("addReleaseDetection")
  String addReleaseDetection ( );
  @Key("handleGripReleaseDetection")
  String handleGripReleaseDetection ( );
  @Key("handleGripDetection")
  String handleGripDetection ( );
  @Key("handleReleaseDetection")
  String handleReleaseDetection ( );
  @Key("gripTimeoutCardTitle")
  String gripTimeoutCardTitle ( );
  @Key("releaseTimeoutCardTitle")
  String releaseTimeoutCardTitle ( );
  @Key("timeoutCardDescription")
  String timeoutCardDescription ( );
  @Key("timeoutCardDescriptionForRelease")
  String timeoutCardDescriptionForRelease ( );
  @Key("timeoutInSeconds")
  String timeoutInSeconds ( );
  @Key("timeoutWithinRange")
  String timeoutWithinRange ( );
  @Key("onDetected")
  String onDetected ( String action );
  /**
   * In TextResourceImpl, inSeconds is formatted with one decimal using the bundle's locale before
   * it fills its placeholder, so 2.5 gives "2.5" or "2,5".
   */
  @Key("onTimeout")
  String onTimeout ( String action, double inSeconds );
  @Key("gripDetected")
  String gripDetected ( );
  @Key("gripDetectedDescription")
  String gripDetectedDescription ( );
  @Key("gripDetectedAddActionDescription")
  String gripDetectedAddActionDescription ( );
  @Key("releaseDetected")
  String releaseDetected ( );
  @Key("releaseDetectedDescription")
  String releaseDetectedDescription ( );
  @Key("releaseDetectedAddActionDescription")
  String releaseDetectedAddActionDescription ( );
  @Key("removeTitle")
  String removeTitle ( String action );
  /**
   * Both values fill placeholders of their own names, revertAction first and then action.
   */
  @Key("removeMessage")
  String removeMessage ( String revertAction, String action );
  @Key("changeAction")
  String changeAction ( );
  @Key("cancel")
  String cancel ( );
  @Key("outcomeNodeInsertionRuleMessage")
  String outcomeNodeInsertionRuleMessage ( );
  @Key("payload")
  String payload ( );
  @Key("empty")
  String empty ( );
  
  /**
   * Looks up a text by key string and fills no placeholders; in TextResourceImpl a missing key
   * yields the key between '!' marks, as the typed methods do.
   */
  String get(String resourceKey);
  
  /**
   * Lets a caller test for a key without relying on the marked string that get returns.
   */
  boolean contains(String resourceKey);
  
  Iterable<String> getKeys();
  
}
