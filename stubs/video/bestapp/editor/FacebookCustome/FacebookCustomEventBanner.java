// Stand-in for the Facebook Audience Network banner adapter for AdMob mediation that
// BaseActivity creates for users without premium: an empty object, no banner is shown.
package video.bestapp.editor.FacebookCustome;

public class FacebookCustomEventBanner {
}
