/*
 * Looks up each gripper text in a properties bundle for the requested locale, next to a second
 * bundle loaded for Locale.ROOT. Each typed method reads its key from the localized bundle and
 * fills any {name:type} placeholders by regex replacement. On any exception it returns the key
 * wrapped in '!' instead of throwing. The root bundle is never read by these methods and only
 * backs the instance that getDefaultLocale returns. The public constructors load both bundles, so
 * a bundle that can't be found fails construction rather than a later lookup.
 */
package com.ur.polyscope.gripper.resource.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.inject.Inject;

/**
 * This is the class where you locate your files for language
 *
 */
public class TextResourceImpl implements TextResource
{

  /**
   * Keeps the part of the absolute source path after "resources/", which is 10 characters long,
   * giving the base name "i18n/properties/text" that getBundle resolves on the classpath.
   */
  private final String fileName = ("/home/docker/polyscope-gripper-impl/src/main/resources/i18n/properties/text").substring("/home/docker/polyscope-gripper-impl/src/main/resources/i18n/properties/text"
      .lastIndexOf("resources/") + 10);
  /**
   * Serves every lookup and placeholder fill, and supplies the locale that onTimeout formats
   * numbers with.
   */
  private ResourceBundle resource;
  /**
   * Read only by getDefaultLocale.
   */
  private ResourceBundle defaultResource;
  
  /**
   * The locale is read from the provider once, and the bundle loaded for it stays fixed for this
   * instance.
   */
  @Inject
  public TextResourceImpl(LocaleProvider provider) {
    this(provider.getLocale());
  }
  
  /**
   * A null locale makes getBundle throw NullPointerException.
   */
  public TextResourceImpl(Locale locale) {
    // getBundle throws MissingResourceException when no bundle of this base name is found, which
    // aborts the constructor.
    this.defaultResource = ResourceBundle.getBundle (fileName, Locale.ROOT, new UTF8Control());
    this.resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
  }

  /** 
   * Wraps the given bundle as both the localized and the default resource
   */
  private TextResourceImpl(ResourceBundle defaultBundle)
  {
    // Both fields hold the same bundle, so every lookup on the new instance returns root texts,
    // and calling its getDefaultLocale gives root texts again.
    this.defaultResource = defaultBundle;
    this.resource = defaultBundle;
  }

  /**
   * The pattern shared by each typed method: getString throws MissingResourceException for an
   * absent key, and the catch turns that, or any other exception, into the key wrapped in '!',
   * here "!parameters!", so the caller always gets a string.
   */
  @Override
  public String parameters() 
  {
    try 
    {
      return this.resource.getString("parameters");
    }
    catch (Exception e)
    {
      return "!parameters!"; 
    }
  }

  @Override
  public String selectAction() 
  {
    try 
    {
      return this.resource.getString("selectAction");
    }
    catch (Exception e)
    {
      return "!selectAction!"; 
    }
  }

  @Override
  public String test() 
  {
    try 
    {
      return this.resource.getString("test");
    }
    catch (Exception e)
    {
      return "!test!"; 
    }
  }

  @Override
  public String grip() 
  {
    try 
    {
      return this.resource.getString("grip");
    }
    catch (Exception e)
    {
      return "!grip!"; 
    }
  }

  @Override
  public String release() 
  {
    try 
    {
      return this.resource.getString("release");
    }
    catch (Exception e)
    {
      return "!release!"; 
    }
  }

  @Override
  public String undefined() 
  {
    try 
    {
      return this.resource.getString("undefined");
    }
    catch (Exception e)
    {
      return "!undefined!"; 
    }
  }

  @Override
  public String width() 
  {
    try 
    {
      return this.resource.getString("width");
    }
    catch (Exception e)
    {
      return "!width!"; 
    }
  }

  @Override
  public String force() 
  {
    try 
    {
      return this.resource.getString("force");
    }
    catch (Exception e)
    {
      return "!force!"; 
    }
  }

  @Override
  public String speed() 
  {
    try 
    {
      return this.resource.getString("speed");
    }
    catch (Exception e)
    {
      return "!speed!"; 
    }
  }

  @Override
  public String vacuum() 
  {
    try 
    {
      return this.resource.getString("vacuum");
    }
    catch (Exception e)
    {
      return "!vacuum!"; 
    }
  }

  @Override
  public String undoTestAction(String action) 
  {
    try 
    {
      String result = this.resource.getString("undoTestAction");
      // The value is quoted for replaceAll, so a "$" or "\" in the action is written as it is; a
      // null action is written as "null".
      result = result.replaceAll("\\{action\\:String\\}", Matcher.quoteReplacement("" + action)); 
      return result;
    }
    catch (Exception e)
    {
      return "!undoTestAction!"; 
    }
  }

  @Override
  public String gripper() 
  {
    try 
    {
      return this.resource.getString("gripper");
    }
    catch (Exception e)
    {
      return "!gripper!"; 
    }
  }

  @Override
  public String selectGripper() 
  {
    try 
    {
      return this.resource.getString("selectGripper");
    }
    catch (Exception e)
    {
      return "!selectGripper!"; 
    }
  }

  @Override
  public String noGrippers() 
  {
    try 
    {
      return this.resource.getString("noGrippers");
    }
    catch (Exception e)
    {
      return "!noGrippers!"; 
    }
  }

  @Override
  public String undefinedWarning(String gripperName) 
  {
    try 
    {
      String result = this.resource.getString("undefinedWarning");
      // replaceAll fills every occurrence of the literal placeholder, with braces and colon
      // escaped; a text without the placeholder comes back unchanged.
      result = result.replaceAll("\\{gripperName\\:String\\}", Matcher.quoteReplacement("" + gripperName)); 
      return result;
    }
    catch (Exception e)
    {
      return "!undefinedWarning!"; 
    }
  }

  @Override
  public String multiGripperWarning(String gripperName) 
  {
    try 
    {
      String result = this.resource.getString("multiGripperWarning");
      result = result.replaceAll("\\{gripperName\\:String\\}", Matcher.quoteReplacement("" + gripperName)); 
      return result;
    }
    catch (Exception e)
    {
      return "!multiGripperWarning!"; 
    }
  }

  @Override
  public String addAction() 
  {
    try 
    {
      return this.resource.getString("addAction");
    }
    catch (Exception e)
    {
      return "!addAction!"; 
    }
  }

  @Override
  public String removeAction() 
  {
    try 
    {
      return this.resource.getString("removeAction");
    }
    catch (Exception e)
    {
      return "!removeAction!"; 
    }
  }

  @Override
  public String removeGripReleaseDetection() 
  {
    try 
    {
      return this.resource.getString("removeGripReleaseDetection");
    }
    catch (Exception e)
    {
      return "!removeGripReleaseDetection!"; 
    }
  }

  @Override
  public String removeGripDetection() 
  {
    try 
    {
      return this.resource.getString("removeGripDetection");
    }
    catch (Exception e)
    {
      return "!removeGripDetection!"; 
    }
  }

  @Override
  public String removeReleaseDetection() 
  {
    try 
    {
      return this.resource.getString("removeReleaseDetection");
    }
    catch (Exception e)
    {
      return "!removeReleaseDetection!"; 
    }
  }

  @Override
  public String addGripDetection() 
  {
    try 
    {
      return this.resource.getString("addGripDetection");
    }
    catch (Exception e)
    {
      return "!addGripDetection!"; 
    }
  }

  @Override
  public String addReleaseDetection() 
  {
    try 
    {
      return this.resource.getString("addReleaseDetection");
    }
    catch (Exception e)
    {
      return "!addReleaseDetection!"; 
    }
  }

  @Override
  public String handleGripReleaseDetection() 
  {
    try 
    {
      return this.resource.getString("handleGripReleaseDetection");
    }
    catch (Exception e)
    {
      return "!handleGripReleaseDetection!"; 
    }
  }

  @Override
  public String handleGripDetection() 
  {
    try 
    {
      return this.resource.getString("handleGripDetection");
    }
    catch (Exception e)
    {
      return "!handleGripDetection!"; 
    }
  }

  @Override
  public String handleReleaseDetection() 
  {
    try 
    {
      return this.resource.getString("handleReleaseDetection");
    }
    catch (Exception e)
    {
      return "!handleReleaseDetection!"; 
    }
  }

  @Override
  public String gripTimeoutCardTitle() 
  {
    try 
    {
      return this.resource.getString("gripTimeoutCardTitle");
    }
    catch (Exception e)
    {
      return "!gripTimeoutCardTitle!"; 
    }
  }

  @Override
  public String releaseTimeoutCardTitle() 
  {
    try 
    {
      return this.resource.getString("releaseTimeoutCardTitle");
    }
    catch (Exception e)
    {
      return "!releaseTimeoutCardTitle!"; 
    }
  }

  @Override
  public String timeoutCardDescription() 
  {
    try 
    {
      return this.resource.getString("timeoutCardDescription");
    }
    catch (Exception e)
    {
      return "!timeoutCardDescription!"; 
    }
  }

  @Override
  public String timeoutCardDescriptionForRelease() 
  {
    try 
    {
      return this.resource.getString("timeoutCardDescriptionForRelease");
    }
    catch (Exception e)
    {
      return "!timeoutCardDescriptionForRelease!"; 
    }
  }

  @Override
  public String timeoutInSeconds() 
  {
    try 
    {
      return this.resource.getString("timeoutInSeconds");
    }
    catch (Exception e)
    {
      return "!timeoutInSeconds!"; 
    }
  }

  @Override
  public String timeoutWithinRange() 
  {
    try 
    {
      return this.resource.getString("timeoutWithinRange");
    }
    catch (Exception e)
    {
      return "!timeoutWithinRange!"; 
    }
  }

  @Override
  public String onDetected(String action) 
  {
    try 
    {
      String result = this.resource.getString("onDetected");
      result = result.replaceAll("\\{action\\:String\\}", Matcher.quoteReplacement("" + action)); 
      return result;
    }
    catch (Exception e)
    {
      // Reached before any fill when the key is missing, so the marker never contains the action
      // value.
      return "!onDetected!"; 
    }
  }

  @Override
  public String onTimeout(String action, double inSeconds) 
  {
    try 
    {
      // The action is filled first, then the number is formatted and filled; an exception at any
      // step discards both and gives "!onTimeout!".
      String result = this.resource.getString("onTimeout");
      result = result.replaceAll("\\{action\\:String\\}", Matcher.quoteReplacement("" + action)); 
      // The "0.0" pattern gives at least one digit before the separator and exactly one after it,
      // rounding half-even: 2.25 gives "2.2", 0.04 gives "0.0" and 12 gives "12.0" in an English
      // locale or "12,0" in a German one.
      DecimalFormat dfinSeconds = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(resource.getLocale()));
      // The decimal separator comes from the locale of the bundle, not from the default JVM
      // locale.
      String inSecondsformatted = dfinSeconds.format(inSeconds);
      result = result.replaceAll("\\{inSeconds\\:double\\:0.0\\}", "" + inSecondsformatted); 
      return result;
    }
    catch (Exception e)
    {
      return "!onTimeout!"; 
    }
  }

  @Override
  public String gripDetected() 
  {
    try 
    {
      return this.resource.getString("gripDetected");
    }
    catch (Exception e)
    {
      return "!gripDetected!"; 
    }
  }

  @Override
  public String gripDetectedDescription() 
  {
    try 
    {
      return this.resource.getString("gripDetectedDescription");
    }
    catch (Exception e)
    {
      return "!gripDetectedDescription!"; 
    }
  }

  @Override
  public String gripDetectedAddActionDescription() 
  {
    try 
    {
      return this.resource.getString("gripDetectedAddActionDescription");
    }
    catch (Exception e)
    {
      return "!gripDetectedAddActionDescription!"; 
    }
  }

  @Override
  public String releaseDetected() 
  {
    try 
    {
      return this.resource.getString("releaseDetected");
    }
    catch (Exception e)
    {
      return "!releaseDetected!"; 
    }
  }

  @Override
  public String releaseDetectedDescription() 
  {
    try 
    {
      return this.resource.getString("releaseDetectedDescription");
    }
    catch (Exception e)
    {
      return "!releaseDetectedDescription!"; 
    }
  }

  @Override
  public String releaseDetectedAddActionDescription() 
  {
    try 
    {
      return this.resource.getString("releaseDetectedAddActionDescription");
    }
    catch (Exception e)
    {
      return "!releaseDetectedAddActionDescription!"; 
    }
  }

  @Override
  public String removeTitle(String action) 
  {
    try 
    {
      String result = this.resource.getString("removeTitle");
      result = result.replaceAll("\\{action\\:String\\}", Matcher.quoteReplacement("" + action)); 
      return result;
    }
    catch (Exception e)
    {
      return "!removeTitle!"; 
    }
  }

  @Override
  public String removeMessage(String revertAction, String action) 
  {
    try 
    {
      String result = this.resource.getString("removeMessage");
      // revertAction is filled first, and the text it brings in is scanned again by the next
      // replace, so an {action:String} inside the revertAction value would also be filled with
      // action.
      result = result.replaceAll("\\{revertAction\\:String\\}", Matcher.quoteReplacement("" + revertAction)); 
      result = result.replaceAll("\\{action\\:String\\}", Matcher.quoteReplacement("" + action)); 
      return result;
    }
    catch (Exception e)
    {
      return "!removeMessage!"; 
    }
  }

  @Override
  public String changeAction() 
  {
    try 
    {
      return this.resource.getString("changeAction");
    }
    catch (Exception e)
    {
      return "!changeAction!"; 
    }
  }

  @Override
  public String cancel() 
  {
    try 
    {
      return this.resource.getString("cancel");
    }
    catch (Exception e)
    {
      return "!cancel!"; 
    }
  }

  @Override
  public String outcomeNodeInsertionRuleMessage() 
  {
    try 
    {
      return this.resource.getString("outcomeNodeInsertionRuleMessage");
    }
    catch (Exception e)
    {
      return "!outcomeNodeInsertionRuleMessage!"; 
    }
  }

  @Override
  public String payload() 
  {
    try 
    {
      return this.resource.getString("payload");
    }
    catch (Exception e)
    {
      return "!payload!"; 
    }
  }

  /**
   * "empty" is an ordinary key, so a missing entry gives "!empty!", not an empty string.
   */
  @Override
  public String empty() 
  {
    try 
    {
      return this.resource.getString("empty");
    }
    catch (Exception e)
    {
      return "!empty!"; 
    }
  }

  /**
   * Gives the same fallback as the typed methods for any key: get("foo") with no such entry gives
   * "!foo!", and a null key makes getString throw, which yields "!null!".
   */
  @Deprecated
  @Override
  public String get(String resourceKey) {
    try {
      return resource.getString(resourceKey);
    } catch (Exception e) {
      return "!" + resourceKey + "!";
    }
  }

  @Override
  public boolean contains(String resourceKey) {
    // ResourceBundle.containsKey checks this bundle and its parents. Unlike get, a null key is not
    // caught here, and its NullPointerException reaches the caller.
    return resource.containsKey(resourceKey);
  }
  
  @Override
  public Iterable<String> getKeys() {
    // The enumeration covers the keys of this bundle and of its parent bundles, wrapped as an
    // Iterable so callers can loop over it directly.
    return new IterableEnumerationWrapper(resource.getKeys());
  }

  public TextResource getDefaultLocale()
  {
    // Each call builds a new instance over the root bundle already loaded here, without calling
    // getBundle again. Its onTimeout formats numbers with the root bundle's locale, not the
    // requested one.
    return new TextResourceImpl(this.defaultResource);
  }
}
