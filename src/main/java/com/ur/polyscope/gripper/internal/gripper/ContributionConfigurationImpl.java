/*
 * Stores a contribution's logo as an ImageIcon, turning any other Icon kind into one by painting
 * it into an RGB image. setLogo does not assign the field itself. It builds a join point and a
 * SetLogoClosure and hands the closure to the around advice of UncaughtExceptionAspect, which ends
 * up running setLogoBody. The static initializer must build the join point's static part before
 * any setLogo call can use it.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.gripper.ContributionConfiguration;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContributionConfigurationImpl implements ContributionConfiguration {
    private ImageIcon logo;
    private static JoinPoint.StaticPart setLogoJoinPoint;

    static {
        initJoinPoints();
    }

    @Override
    public void setLogo(Icon logo) {
        JoinPoint point = Factory.makeJP(setLogoJoinPoint, this, this, logo);
        // the actual work runs inside the uncaught exception aspect
        UncaughtExceptionAspect.aspectOf().aroundMethod(
                new SetLogoClosure(new Object[] {this, logo, point}).linkClosureAndJoinPoint(69648));
    }

    public ImageIcon getLogo() {
    	return this.logo;
    }

    private ImageIcon iconToImage(Icon icon) {
        if (icon == null) {
            return null;
        } else if (icon instanceof ImageIcon) {
            return (ImageIcon) icon;
        } else {
            // An icon that reports zero width or height makes this constructor throw. TYPE_INT_RGB
            // has no alpha channel, so transparent or unpainted areas of the icon come out black.
            BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB) ;
            icon.paintIcon(null, image.getGraphics(), 0, 0);
            return new ImageIcon(image);
        }
    }

    static final void setLogoBody(ContributionConfigurationImpl self, Icon logo, JoinPoint point) {
        // A null logo clears the stored one.
        self.logo = self.iconToImage(logo);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ContributionConfigurationImpl.java", ContributionConfigurationImpl.class);
        setLogoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLogo",
                "com.ur.polyscope.gripper.internal.gripper.ContributionConfigurationImpl", "javax.swing.Icon", "logo",
                "", "void"), 13);
    }

}
