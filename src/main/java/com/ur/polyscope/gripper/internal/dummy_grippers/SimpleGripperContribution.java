/*
 * Implements a gripper contribution whose public methods each pack the receiver, their arguments
 * and a fresh join point into an Object array. Each method wraps that array in a matching closure
 * and passes the closure to UncaughtExceptionAspect.aroundMethod. The closure's run unpacks the
 * array and calls the static Impl method that holds the body. The join-point static parts are
 * built once in the static initializer, before any instance method can use them. Only the title
 * and the two action-script bodies contain statements; the three configuration bodies and the
 * preamble body are empty.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters;
import com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.util.logging.Log;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Every public method runs its body through UncaughtExceptionAspect via a closure.
public class SimpleGripperContribution implements GripperContribution {

    /**
     * These are the static join-point descriptors, one per public method, numbered in declaration
     * order from getTitle as 0 to generateReleaseActionScript as 6. Each is assigned once in
     * ajc$preClinit. Each is passed to Factory.makeJP so the aspect sees which method and
     * signature is running.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    /**
     * The result is whatever aroundMethod returns; when the advice proceeds, that is the string
     * from getTitleImpl.
     */
    @Override
    public String getTitle(Locale locale) {
        // Packs the receiver, then the locale, then the join point.
        // GetTitleClosure reads them back by index, so adding a parameter
        // means changing both places. The cast is needed because aroundMethod returns Object.
        return (String) UncaughtExceptionAspect.aspectOf().aroundMethod(new GetTitleClosure(new Object[]{this, locale, Factory.makeJP(SimpleGripperContribution.ajc$tjp_0, this, this, locale)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Void methods discard the aroundMethod result, and their closures return null from run.
     */
    @Override
    public void configureContribution(ContributionConfiguration configuration) {
        UncaughtExceptionAspect.aspectOf().aroundMethod(new ConfigureContributionClosure(new Object[]{this, configuration, Factory.makeJP(SimpleGripperContribution.ajc$tjp_1, this, this, configuration)}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void configureGripper(GripperConfiguration gripperConfiguration, GripperAPIProvider apiProvider) {
        // Array order is receiver, gripperConfiguration, apiProvider, join point, matching indices
        // 0 to 3 in ConfigureGripperClosure.
        UncaughtExceptionAspect.aspectOf().aroundMethod(new ConfigureGripperClosure(new Object[]{this, gripperConfiguration, apiProvider, Factory.makeJP(SimpleGripperContribution.ajc$tjp_2, this, this, gripperConfiguration, apiProvider)}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void configureInstallation(CustomUserInputConfiguration customConfiguration, SystemConfiguration systemConfiguration, TCPConfiguration tcpConfiguration, GripperAPIProvider apiProvider) {
        // With four arguments, makeJP receives them as one Object[]. The closure array still holds
        // six values flat, with the join point last at index 5.
        UncaughtExceptionAspect.aspectOf().aroundMethod(new ConfigureInstallationClosure(new Object[]{this, customConfiguration, systemConfiguration, tcpConfiguration, apiProvider, Factory.makeJP(SimpleGripperContribution.ajc$tjp_3, this, this, new Object[]{customConfiguration, systemConfiguration, tcpConfiguration, apiProvider})}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void generatePreambleScript(ScriptWriter scriptWriter) {
        // The preamble closure state holds three entries: receiver, scriptWriter and join point.
        UncaughtExceptionAspect.aspectOf().aroundMethod(new GeneratePreambleScriptClosure(new Object[]{this, scriptWriter, Factory.makeJP(SimpleGripperContribution.ajc$tjp_4, this, this, scriptWriter)}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void generateGripActionScript(ScriptWriter scriptWriter, GripActionParameters parameters) {
        // Both scriptWriter and parameters are packed. The Impl body only logs the parameters.
        UncaughtExceptionAspect.aspectOf().aroundMethod(new GenerateGripActionScriptClosure(new Object[]{this, scriptWriter, parameters, Factory.makeJP(SimpleGripperContribution.ajc$tjp_5, this, this, scriptWriter, parameters)}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void generateReleaseActionScript(ScriptWriter scriptWriter, ReleaseActionParameters parameters) {
        // The shape mirrors generateGripActionScript, with ReleaseActionParameters at index 2 and
        // the join point at index 3.
        UncaughtExceptionAspect.aspectOf().aroundMethod(new GenerateReleaseActionScriptClosure(new Object[]{this, scriptWriter, parameters, Factory.makeJP(SimpleGripperContribution.ajc$tjp_6, this, this, scriptWriter, parameters)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only an exact Locale.ENGLISH match (language en, no country) gets the plain title. For
     * example, Locale.US is en_US, so it is not equal and gets the ??-wrapped text. A null locale
     * throws NullPointerException at equals, inside the aspect's aroundMethod call. The receiver
     * and join point arguments are unused.
     */
    static final String getTitleImpl(SimpleGripperContribution simpleGripperContribution, Locale locale, JoinPoint joinPoint) {
        if (locale.equals(Locale.ENGLISH)) {
            return "Simple Gripper";
        }
        return "??Simple Gripper??";
    }

    /**
     * The body is empty, so configuring the contribution changes nothing. configureGripperImpl and
     * configureInstallationImpl below are empty in the same way.
     */
    static final void configureContributionImpl(SimpleGripperContribution simpleGripperContribution, ContributionConfiguration configuration, JoinPoint joinPoint) {
    }

    static final void configureGripperImpl(SimpleGripperContribution simpleGripperContribution, GripperConfiguration gripperConfiguration, GripperAPIProvider apiProvider, JoinPoint joinPoint) {
    }

    static final void configureInstallationImpl(SimpleGripperContribution simpleGripperContribution, CustomUserInputConfiguration customConfiguration, SystemConfiguration systemConfiguration, TCPConfiguration tcpConfiguration, GripperAPIProvider apiProvider, JoinPoint joinPoint) {
    }

    /**
     * Nothing is written to scriptWriter, so this contribution adds no preamble script.
     */
    static final void generatePreambleScriptImpl(SimpleGripperContribution simpleGripperContribution, ScriptWriter scriptWriter, JoinPoint joinPoint) {
    }

    /**
     * No script is written for the grip action; the parameters are only logged at error level.
     * Concatenating with an empty string turns a null parameters into the text null instead of
     * throwing.
     */
    static final void generateGripActionScriptImpl(SimpleGripperContribution simpleGripperContribution, ScriptWriter scriptWriter, GripActionParameters parameters, JoinPoint joinPoint) {
        Log.error(parameters + "");
    }

    /**
     * As with grip, nothing goes to scriptWriter. The release parameters are logged at error
     * level, and a null value becomes the text null.
     */
    static final void generateReleaseActionScriptImpl(SimpleGripperContribution simpleGripperContribution, ScriptWriter scriptWriter, ReleaseActionParameters parameters, JoinPoint joinPoint) {
        Log.error(parameters + "");
    }

    static {
        // This runs once during class initialization, so all seven static parts are set before any
        // public method passes one to Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The Factory records the file name and class. Each makeSJP call then builds a
        // method-execution descriptor from a signature of method name, declaring type, parameter
        // types, parameter names, exceptions and return type.
        Factory factory = new Factory("SimpleGripperContribution.java", SimpleGripperContribution.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTitle", "com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution", "java.util.Locale", "locale", "", "java.lang.String"), 20);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "configureContribution", "com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution", "com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration", "configuration", "", "void"), 29);
        // Parameter types and names are colon-separated lists in declaration order; here that
        // gives two types and gripperConfiguration:apiProvider. Renaming a method or parameter
        // needs the same change in these strings for the join point to describe it.
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "configureGripper", "com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution", "com.ur.urcap.api.contribution.driver.gripper.GripperConfiguration:com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider", "gripperConfiguration:apiProvider", "", "void"), 33);
        // Four types and four names are listed here, in the same order as configureInstallation's
        // parameters and the Object[] passed to makeJP.
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "configureInstallation", "com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution", "com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration:com.ur.urcap.api.contribution.driver.gripper.SystemConfiguration:com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration:com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider", "customConfiguration:systemConfiguration:tcpConfiguration:apiProvider", "", "void"), 38);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generatePreambleScript", "com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution", "com.ur.urcap.api.domain.script.ScriptWriter", "scriptWriter", "", "void"), 46);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateGripActionScript", "com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution", "com.ur.urcap.api.domain.script.ScriptWriter:com.ur.urcap.api.contribution.driver.gripper.GripActionParameters", "scriptWriter:parameters", "", "void"), 50);
        // The last descriptor, ajc$tjp_6, is the one generateReleaseActionScript uses. A new
        // public method would need its own field and makeSJP line here.
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateReleaseActionScript", "com.ur.polyscope.gripper.internal.dummy_grippers.SimpleGripperContribution", "com.ur.urcap.api.domain.script.ScriptWriter:com.ur.urcap.api.contribution.driver.gripper.ReleaseActionParameters", "scriptWriter:parameters", "", "void"), 55);
    }
}
