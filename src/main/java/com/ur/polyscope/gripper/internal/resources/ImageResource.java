/*
 * Serves the gripper's icons from a classpath folder chosen by the UI generation, and loads each
 * file only once. tryGetImage picks the folder from isG5 and hands off to ImageLoader, whose cache
 * returns the same Icon for a file name on every later call; the static block fills that cache in
 * advance. An image that fails to load both from the classpath and from disk is logged and still
 * yields an icon, only an empty one. asResource maps such an icon back to a URL through the full
 * path kept in its description.
 */
package com.ur.polyscope.gripper.internal.resources;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Access to the image resources; do not build image paths in code.
 * The images are found in src/main/resources, not src/main/java.
 */
public final class ImageResource {
  
  private static boolean isG5 = true;
  static {
    // The comparison ignores case, and g5 is the default when the property is unset, so "G5" or no
    // property gives true and any other value gives false.
    isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");

    // Load the images up front so a missing resource shows up early
    tryGetImage("default_logo.png");
    tryGetImage("warning.png");
    tryGetImage("gripper_node_undefined.png");
    tryGetImage("gripper_node_defined.png");
    tryGetImage("dummy.png");
    tryGetImage("linux.png");
    if (isG5) {
      tryGetImage("outcome-icon.png");
      tryGetImage("outcome-icon-undefined.png");
    }
  }

  private ImageResource() {
  }
    
  private static Icon tryGetImage(String fileName) {
    if (isG5) {
      return ImageLoader.getIconImage("/images/g5/icons/", fileName);
    } else {
      return ImageLoader.getIconImage("/images/icons/", fileName);
    }
  }   

  
  @Key("outcome-icon.png")
  public static Icon outcomeIcon() {
    return tryGetImage("outcome-icon.png");
  }
  @Key("default_logo.png")
  public static Icon defaultLogo() {
    return tryGetImage("default_logo.png");
  }
  @Key("warning.png")
  public static Icon warning() {
    return tryGetImage("warning.png");
  }
  @Key("gripper_node_undefined.png")
  public static Icon gripperNodeUndefined() {
    return tryGetImage("gripper_node_undefined.png");
  }
  @Key("gripper_node_defined.png")
  public static Icon gripperNodeDefined() {
    return tryGetImage("gripper_node_defined.png");
  }
  @Key("outcome-icon-undefined.png")
  public static Icon outcomeIconUndefined() {
    return tryGetImage("outcome-icon-undefined.png");
  }
  @Key("dummy.png")
  public static Icon dummy() {
    return tryGetImage("dummy.png");
  }
  @Key("linux.png")
  public static Icon linux() {
    return tryGetImage("linux.png");
  }
  
  /**
   * Precondition: the icon must be an ImageIcon, or the cast throws ClassCastException. For icons
   * from this class the description is the full path, such as "/images/g5/icons/warning.png", and
   * getResource returns null if that resource is absent.
   */
  public static URL asResource(Icon iconFromImageResource)
  {
    return (ImageResource.class.getResource(((ImageIcon)iconFromImageResource).getDescription()));
  }
  
  private static final class ImageLoader {
    
    private final static HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();

    static Icon getIconImage(String path, String resource) {
      // The cache key is the file name alone. The folder can't differ between calls, because isG5
      // is set only in the static block. A failed load is cached too, so it is not retried.
      if (!cachedIconResources.containsKey(resource)) {
        final String resourcePath = path + resource;
        cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
      }
      return cachedIconResources.get(resource);
    }

    private static BufferedImage tryToLoadImage(String resource) {
      try {
        // A missing resource gives a null URL, which ImageIO rejects with an
        // IllegalArgumentException; both failures go on to the file fallback.
        return ImageIO.read(ImageLoader.class.getResource(resource));
      } catch (IOException | IllegalArgumentException bundleException) {
        Log.warning("Failed to load image as bundle resource", bundleException);
        try {
          // Fallback: the same path is read as a file on disk, as an absolute path.
          return ImageIO.read(new File(resource));
        } catch (IOException fileException) {
          Log.warning("Failed to load image as file '" + resource + "'.", fileException);
          return null;
        }
      }
    }
    
    private static class ImageIconWrapper extends ImageIcon {

      private final String name;
      private final String fullName;
      
      ImageIconWrapper(String fullPathToResource, BufferedImage image) {
        // An image that failed to load leaves the icon empty.
        super();
        if (image != null) {
          setImage(image);
        }
        // For "/images/icons/dummy.png" this gives "dummy.png". A path without '/' has lastIndexOf
        // -1, so the whole string is kept.
        this.name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
        this.fullName = fullPathToResource;
      }

      @Override
      public String getDescription() {
        return fullName;
      }
      
      @Override
      public String toString() {
        return "ImageIcon '" + name + "'";
      }
    }
  }
}
